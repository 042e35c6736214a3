/*
 * Reads a response entity into a string with EntityUtils and passes it to an optional
 * FutureCallback, reporting read errors through failed.
 */
package cyvafen.thinker.common.http.entity;

import org.apache.http.HttpEntity;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpEntity2JsonStringProcessor implements HttpEntityProcessable {
	private static Logger LOG = LoggerFactory.getLogger(HttpEntity2JsonStringProcessor.class);

	private final FutureCallback<String> callBacker;

	public HttpEntity2JsonStringProcessor(FutureCallback<String> callBacker) {
		this.callBacker = callBacker;
	}

	@Override
	public void process(HttpEntity entity) {
		// A null entity, which HttpRequestHelper.handleRequest passes after a failed request,
		// produces no callback at all.
		if (entity != null) {
			String jsonString = null;
			try {
				jsonString = EntityUtils.toString(entity);
				if (callBacker != null) {
					callBacker.completed(jsonString);
				}
			} catch (Exception e) {
				LOG.error(HttpEntity2JsonStringProcessor.class.getName() + " upload form definition error!", e);
				if (callBacker != null) {
					callBacker.failed(e);
				}
			}
		}
	}
}
