/*
 * Supplies the common request timeouts and runs a request on a caller-owned client and context,
 * passing the response entity to an HttpEntityProcessable. handleRequest closes only the response,
 * never the client. It turns every exception into a false result after giving the processor a null
 * entity, so processors treat null as failure.
 */
package cyvafen.thinker.common.http.helper;

import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cyvafen.thinker.common.http.entity.HttpEntityProcessable;

public abstract class HttpRequestHelper {
	private static Logger LOG = LoggerFactory.getLogger(HttpRequestHelper.class);

	/**
	 * Builds a new RequestConfig on each call; the values are in milliseconds.
	 */
	public static RequestConfig getRequestConfig() {
		RequestConfig.Builder builder = RequestConfig.custom();
		/**
		 * 从连接池取可用连接等待时间
		 */
		int connectionRequestTimeout = 12000;
		/**
		 * 链接超时
		 */
		int connectTimeout = 10000;
		/**
		 * 读取数据超时
		 */
		int socketTimeout = 8000;
		builder.setConnectionRequestTimeout(connectionRequestTimeout);
		builder.setConnectTimeout(connectTimeout);
		builder.setSocketTimeout(socketTimeout);
		return builder.build();
	}

	/**
	 * Applies the same timeouts to a request object that was built without RequestBuilder.
	 */
	public static void setConfig(HttpRequestBase httpRequest) {
		httpRequest.setConfig(HttpRequestHelper.getRequestConfig());
	}

	public static Boolean handleRequest(HttpEntityProcessable entityProcessor, CloseableHttpClient httpClient,
			HttpContext context, RequestBuilder requestBuilder, String id) {
		try {

			if (LOG.isDebugEnabled()) {
				LOG.debug("http request==>>:" + id + " - about to get something from " + requestBuilder.getUri());
			}

			// The status code is not checked, so a 404 or 500 reply still has its entity processed
			// and returns true.
			CloseableHttpResponse response = httpClient.execute(requestBuilder.build(), context);
			try {
				if (LOG.isDebugEnabled()) {
					LOG.debug("http request==>>" + id + " - get executed, " + response.getStatusLine());
				}
				HttpEntity entity = response.getEntity();
				if (entityProcessor != null) {
					entityProcessor.process(entity);
				}

				if (LOG.isDebugEnabled()) {
					// This runs after the processor has consumed the entity, so it reads only the
					// MIME type taken from the content-type header.
					LOG.debug("http request==>>{} - ContentMimeType:{}", id, EntityUtils.getContentMimeType(entity));
				}
				return true;
			} finally {
				response.close();
			}

		} catch (Exception e) {
			LOG.error("http request==>>  error! id:" + id, e);
			if (entityProcessor != null) {
				entityProcessor.process(null);
			}
			return false;
		}
	}
}
