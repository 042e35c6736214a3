package cyvafen.thinker.common.http;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.FutureRequestExecutionService;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpRequestFutureTask;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cyvafen.thinker.common.http.helper.HttpRequestHelper;

/**
 * Runs requests through a FutureRequestExecutionService on a fixed thread pool and reports the
 * result to a callback.
 */
public class HttpClientWithRequestFuture<T> {
    static Logger LOG = LoggerFactory.getLogger(HttpClientWithRequestFuture.class);

    private int  nThreads = 20;                                                 //20个线程并行数

    private int  maxConnTotal = 10;                                             //最大的连接数

    private int  maxConnPerRoute = 10;

    ExecutorService execService  = null;

    /**
     * The pool is kept for later calls, so its threads are daemons and an idle pool does not keep
     * the JVM running.
     */
    private static final ThreadFactory DAEMON_THREADS = new ThreadFactory() {
        public Thread newThread(Runnable runnable) {
            Thread thread = Executors.defaultThreadFactory().newThread(runnable);
            thread.setDaemon(true);
            return thread;
        }
    };

    /**
     * The pool size is fixed when it is created, so nThreads cannot change afterwards.
     */
    public HttpClientWithRequestFuture() {
        execService = Executors.newFixedThreadPool(this.nThreads, DAEMON_THREADS);
    }

    public HttpClientWithRequestFuture(int nThreads, int maxConnTotal,
                                       int maxConnPerRoute) {
        this.nThreads = nThreads;
        this.maxConnTotal = maxConnTotal;
        this.maxConnPerRoute = maxConnPerRoute;
        execService = Executors.newFixedThreadPool(this.nThreads, DAEMON_THREADS);
    }

    /**
     * Blocks the caller for up to timeout seconds, e.g. 5 waits at most 5 s. A new client is built
     * on each call.
     */
    public void exec(HttpRequestBase httpRequest, long timeout, ResponseHandler<T> handler, FutureCallback<T> callback) {

        CloseableHttpClient httpclient = HttpClientBuilder.create()
                .setMaxConnPerRoute(maxConnPerRoute)
                .setMaxConnTotal(maxConnTotal)
                .build();

        // 使用 execService 线程池执行请求
        FutureRequestExecutionService requestExecService = new FutureRequestExecutionService(httpclient, execService);
        try {
            HttpRequestHelper.setConfig(httpRequest);
            HttpRequestFutureTask<T> futureTask = requestExecService.execute(
                    httpRequest,
                    HttpClientContext.create(),
                    handler,
                    callback);
            //这一点比较麻烦 等callback处理好了以后再返回
            // The task itself tells callback.completed before get returns.
            futureTask.get(timeout, TimeUnit.SECONDS);

        } catch (Exception e) {
            // A failed request has been reported by the task itself, with its cause. Any other
            // exception, such as a timeout, is reported through callback.failed with a null cause.
            LOG.error(HttpClientWithRequestFuture.class.getSimpleName() + " exec error!",e);
            if (!(e instanceof ExecutionException)) {
                callback.failed(null);
            }
        } finally {
            // Only this call's client is closed, whether the request succeeded, failed or timed
            // out; the thread pool stays for later and concurrent calls.
            try {
                httpclient.close();
            } catch (IOException e) {
                LOG.error("HttpClient close error!", e);
            }
        }
    }
}
