/*
 * Adapts HttpResponseHelper.handleResponse to the HttpEntityProcessable hook, writing the entity
 * to a file at the given path and reporting through the callback.
 */
package cyvafen.thinker.common.http.entity;

import org.apache.http.HttpEntity;
import org.apache.http.concurrent.FutureCallback;

import cyvafen.thinker.common.http.helper.HttpResponseHelper;

/**
 * 
 * 下载文件处理器
 *
 */
public class HttpEntity2OutputStreamProcessor implements HttpEntityProcessable {
	private final String targetAbsolutePath;
	private final FutureCallback<String> callBacker;

	public HttpEntity2OutputStreamProcessor(String targetAbsolutePath, FutureCallback<String> callBacker) {
		this.targetAbsolutePath = targetAbsolutePath;
		this.callBacker = callBacker;
	}

	@Override
	public void process(HttpEntity entity) {
		// The Boolean result is dropped, so the outcome reaches the caller only through the
		// callback.
		HttpResponseHelper.handleResponse(entity, callBacker, targetAbsolutePath);
	}
}
