/*
 * Tests StHttpRequest.post against an in-process JDK HttpServer that echoes the request body,
 * answering 200 on /echo and 500 on any other path.
 */
package cyvafen.thinker.common.http;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import cyvafen.thinker.common.util.StStreamUtils;

public class StHttpRequestTest {

    private static HttpServer server;
    private static String url;

    @BeforeClass
    public static void startEcho() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = StStreamUtils.copyToByteArrayWithOutClosed(exchange.getRequestBody());
            // Any path other than /echo gets 500, which is how the second test gets a non-200
            // reply.
            exchange.sendResponseHeaders("/echo".equals(exchange.getRequestURI().getPath()) ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Port 0 lets the OS choose the port, so the URL is read back from the bound address.
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopEcho() {
        server.stop(0);
    }

    @Test
    public void postSendsFormAndReturnsBody() throws Exception {
        // The form is URL-encoded in the given charset, so 张三 in UTF-8 becomes %E5%BC%A0%E4%B8%89
        // and the pairs keep their order.
        assertEquals("name=%E5%BC%A0%E4%B8%89&age=3", StHttpRequest.post(url + "/echo",
                Arrays.<NameValuePair>asList(new BasicNameValuePair("name", "张三"), new BasicNameValuePair("age", "3")), "UTF-8"));
    }

    @Test(expected = HttpException.class)
    public void non200Throws() throws Exception {
        // A 500 status makes post throw HttpException instead of returning the body.
        StHttpRequest.post(url + "/broken", Collections.<NameValuePair>emptyList());
    }
}
