/*
 * Tests the Apache-based clients against the file service process: HttpClientMultiThreadedExecutor
 * in synchronous and asynchronous mode, and HttpClientWithRequestFuture with page and download
 * handlers, including the failure path against a port with no listener. Every outcome arrives
 * through a FutureCallback.
 */
package cyvafen.thinker.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.concurrent.FutureCallback;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cyvafen.thinker.common.LoopbackProcess;
import cyvafen.thinker.common.http.entity.HttpEntity2JsonStringProcessor;
import cyvafen.thinker.common.http.entity.HttpEntity2OutputStreamProcessor;
import cyvafen.thinker.common.http.future.HttpPageResponseHandler;
import cyvafen.thinker.common.http.future.Response2OutputStreamHandler;
import cyvafen.thinker.common.page.DefaultPage;
import cyvafen.thinker.common.page.PageAble;

public class HttpClientsTest {

    private static final String PAGE = "{\"total\":12,\"data\":[\"a\",\"b\"]}";

    private static FileSystemServerProcess server;

    private static String closedUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new FileSystemServerProcess();
        // page.json in the server root is what the download URLs fetch, so the same JSON serves
        // both as a page and as a file.
        Files.write(new File(server.root, "page.json").toPath(), PAGE.getBytes(StandardCharsets.UTF_8));
        // A port released by freePort has no listener, so requests to closedUrl fail to connect.
        closedUrl = "http://127.0.0.1:" + LoopbackProcess.freePort() + "/download";
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Records the single outcome and how many times either method was called; the latch lets a
     * test wait for an asynchronous call.
     */
    static class Callback<T> implements FutureCallback<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T result;
        boolean failed;
        Exception cause;
        int calls;

        public void completed(T result) {
            this.result = result;
            calls++;
            done.countDown();
        }

        public void failed(Exception ex) {
            failed = true;
            cause = ex;
            calls++;
            done.countDown();
        }

        public void cancelled() {
        }

        Callback<T> await() throws InterruptedException {
            // Fails the test if no outcome arrives within 20 seconds, rather than blocking
            // forever.
            assertTrue(done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    private static String download() {
        return server.url + "/download?fileName=page.json";
    }

    private static String tempFile() throws Exception {
        return File.createTempFile("download", ".json").getPath();
    }

    @Test
    public void executorWritesDownloadSynchronously() throws Exception {
        Callback<String> callback = new Callback<String>();
        String target = tempFile();
        // With the final true the call runs synchronously, so the callback already holds the
        // target path when execute returns.
        new HttpClientMultiThreadedExecutor(5, null).execute(RequestBuilder.get(download()),
                new HttpEntity2OutputStreamProcessor(target, callback), true);
        assertEquals(target, callback.result);
        assertEquals(PAGE, new String(Files.readAllBytes(new File(target).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void executorDeliversJsonAsynchronously() throws Exception {
        Callback<String> callback = new Callback<String>();
        new HttpClientMultiThreadedExecutor().execute(RequestBuilder.post(server.url + "/upload"),
                new HttpEntity2JsonStringProcessor(callback));
        // A POST to /upload with no file gets the service's 510 envelope with an empty list body,
        // delivered to the callback as the raw JSON string.
        assertEquals("{\"head\":{\"code\":\"510\",\"msg\":\"请选择要上传的文件\"},\"body\":[]}", callback.await().result);
    }

    @Test
    public void executorHandsNullToProcessorWhenRequestFails() throws Exception {
        Callback<String> callback = new Callback<String>();
        new HttpClientMultiThreadedExecutor().execute(RequestBuilder.get(closedUrl),
                new HttpEntity2OutputStreamProcessor(tempFile(), callback), true);
        // There is no await here: the synchronous call must report the connection failure before
        // it returns.
        assertTrue(callback.failed);
    }

    @Test
    public void futureReadsPage() throws Exception {
        HttpClientWithRequestFuture<PageAble<String>> client = new HttpClientWithRequestFuture<PageAble<String>>();
        // the same client serves a second request, and each callback is told once
        for (int i = 0; i < 2; i++) {
            Callback<PageAble<String>> callback = new Callback<PageAble<String>>();
            // The handler binds the JSON to DefaultPage, giving total 12 and data a, b.
            client.exec(new HttpGet(download()), 10, new HttpPageResponseHandler<String>(), callback);
            DefaultPage<String> page = (DefaultPage<String>) callback.await().result;
            assertEquals(12, page.getTotal());
            assertEquals(Arrays.asList("a", "b"), page.getData());
            // calls equal to 1 shows that completed fired once and failed never fired.
            assertEquals(1, callback.calls);
        }
    }

    @Test
    public void futureWritesDownload() throws Exception {
        String target = tempFile();
        Callback<Boolean> callback = new Callback<Boolean>();
        // The handler writes the response body to target and completes with TRUE.
        new HttpClientWithRequestFuture<Boolean>(2, 2, 2).exec(new HttpGet(download()), 10,
                new Response2OutputStreamHandler(target, null), callback);
        assertEquals(Boolean.TRUE, callback.await().result);
        assertEquals(PAGE, new String(Files.readAllBytes(new File(target).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void futureReportsFailure() throws Exception {
        Callback<Boolean> callback = new Callback<Boolean>();
        new HttpClientWithRequestFuture<Boolean>().exec(new HttpGet(closedUrl), 10,
                new Response2OutputStreamHandler(tempFile(), null), callback);
        assertTrue(callback.await().failed);
        // A failed connection is reported once, through failed, with the exception kept as cause.
        assertEquals(1, callback.calls);
        assertNotNull(callback.cause);
    }
}
