/*
 * Runs one HTTP request on a newly created client and returns whatever a caller-supplied
 * ResponseHandler makes of the response. The request gets the shared timeouts from
 * HttpRequestHelper.getRequestConfig before it is built. The response is closed right after the
 * handler returns and the client in an outer finally, so nothing is kept between calls.
 */
package cyvafen.thinker.common.http.connection;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cyvafen.thinker.common.http.helper.HttpRequestHelper;

/**
 * 
 * 无线程设计 无线程资源申请及归还 无上下文 无sotchet
 *
 */
public class SimpleReleaseAbledHttpConnection<T> {
	private static Logger LOG = LoggerFactory.getLogger(SimpleReleaseAbledHttpConnection.class);

	public T exec(RequestBuilder requestBuilder, ResponseHandler<T> responseHandler)
			throws ClientProtocolException, IOException {
		CloseableHttpClient httpclient = HttpClients.createDefault();
		try {

			if (LOG.isDebugEnabled()) {
				LOG.debug("http request==>> about to get something from " + requestBuilder.getUri());
			}
			
			requestBuilder.setConfig(HttpRequestHelper.getRequestConfig());
			HttpUriRequest httpRequest = requestBuilder.build();
			
			if (LOG.isDebugEnabled()) {
				LOG.debug(SimpleReleaseAbledHttpConnection.class.getSimpleName()
						+ " ==>>Executing Http Request " + httpRequest.getRequestLine());
			}

			CloseableHttpResponse response = httpclient.execute(httpRequest);
			
			try {
				if (LOG.isDebugEnabled()) {
					LOG.debug(SimpleReleaseAbledHttpConnection.class.getSimpleName()
							+ " ==>>StatusLine:" + response.getStatusLine());
				}

				// The handler must read the entity here, because the response is closed when this
				// block exits; with no handler the body is discarded and null is returned. The
				// status code is not checked, so the handler decides what a non-200 reply means.
				if (responseHandler != null) {
					return responseHandler.handleResponse(response);
				}
				return null;
			} finally {
				response.close();
			}
		} finally {
			if (httpclient != null) {
				try {
					httpclient.close();
				} catch (IOException e) {
					LOG.error(" ReleaseAbledHttpConnection httpclient close error!", e);
				}
			}

		}

	}
}
