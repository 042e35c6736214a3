/*
 * Sends HTTP requests through one pooled connection manager, either on the caller's thread or on a
 * new HttpRequestThread for each request. The manager is built by the two-argument constructor, by
 * init, or lazily by the first execute call. By default it allows 60 connections in total and sets
 * no time-to-live limit. Each execute builds a fresh client over the shared pool and applies the
 * request configuration from HttpRequestHelper. HttpRequestHelper.handleRequest then hands the
 * response to the entity processor.
 */
package cyvafen.thinker.common.http;

import java.util.concurrent.TimeUnit;

import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.BasicHttpContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cyvafen.thinker.common.http.entity.HttpEntityProcessable;
import cyvafen.thinker.common.http.helper.HttpRequestHelper;

public class HttpClientMultiThreadedExecutor {

	private static Logger LOG = LoggerFactory.getLogger(HttpClientMultiThreadedExecutor.class);

	private static final int DEFAULT_TOTAL = 60;

	/**
	 * -1 seconds, meaning the pool sets no time-to-live on its connections.
	 */
	private static final long DEFAULT_TIME_TO_LIVE = -1;

	private int maxTotal;

	private long timeToLive;

	private PoolingHttpClientConnectionManager poolingHttpClientConnectionManager;

	public HttpClientMultiThreadedExecutor() {

	}

	public HttpClientMultiThreadedExecutor(Integer maxTotal, Long timeToLive) {

		if (LOG.isDebugEnabled()) {
			LOG.debug("==>>maxTotal:{},timeToLive{}", maxTotal, timeToLive);
		}

		this.maxTotal = maxTotal;

		// Null or zero falls back to -1. The zero check looks only at the low 32 bits, so
		// 4294967296 also counts as zero.
		if (timeToLive == null || timeToLive.intValue() == 0) {
			this.timeToLive = DEFAULT_TIME_TO_LIVE;
		} else {
			this.timeToLive = timeToLive;
		}

		// The time-to-live is read in seconds.
		poolingHttpClientConnectionManager = new PoolingHttpClientConnectionManager(this.timeToLive, TimeUnit.SECONDS);
		poolingHttpClientConnectionManager.setMaxTotal(this.maxTotal);

		if (LOG.isDebugEnabled()) {
			LOG.debug("==>>" + HttpClientMultiThreadedExecutor.class.getSimpleName() + " instance of maxTotal:{},timeToLive:{}", getMaxTotal(), getTimeToLive());
		}
	}

	/**
	 * Replaces any manager built by the constructor with one that uses the defaults, discarding
	 * the constructor's values.
	 */
	public void init() {
		this.maxTotal = DEFAULT_TOTAL;
		this.timeToLive = DEFAULT_TIME_TO_LIVE;
		poolingHttpClientConnectionManager = new PoolingHttpClientConnectionManager(this.timeToLive, TimeUnit.SECONDS);
		poolingHttpClientConnectionManager.setMaxTotal(this.maxTotal);
	}

	public void execute(RequestBuilder requestBuilder, HttpEntityProcessable entityProcessor, boolean sync) {
		// Covers the no-argument constructor when init was never called.
		if (poolingHttpClientConnectionManager == null) {
			poolingHttpClientConnectionManager = new PoolingHttpClientConnectionManager(DEFAULT_TIME_TO_LIVE, TimeUnit.SECONDS);
			poolingHttpClientConnectionManager.setMaxTotal(DEFAULT_TOTAL);
		}
		CloseableHttpClient httpclient = HttpClients.custom().setConnectionManager(poolingHttpClientConnectionManager).build();
		requestBuilder.setConfig(HttpRequestHelper.getRequestConfig());
		if (sync) {
			HttpRequestHelper.handleRequest(entityProcessor, httpclient, new BasicHttpContext(), requestBuilder, requestBuilder.getUri().toString());
		} else {
			// The request URI serves as the thread's id and as the suffix of its name.
			HttpRequestThread httpRequestThread = new HttpRequestThread(httpclient, requestBuilder, requestBuilder.getUri().toString(), entityProcessor);
			httpRequestThread.start();
		}
	}

	public void execute(RequestBuilder requestBuilder, HttpEntityProcessable entityProcessor) {
		execute(requestBuilder, entityProcessor, false);
	}

	public int getMaxTotal() {
		return maxTotal;
	}

	/**
	 * Changes only the field; a manager that is already built keeps its old limit.
	 */
	public void setMaxTotal(int maxTotal) {
		this.maxTotal = maxTotal;
	}

	public long getTimeToLive() {
		return timeToLive;
	}

	public void setTimeToLive(long timeToLive) {
		this.timeToLive = timeToLive;
	}
}
