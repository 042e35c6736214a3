/*
 * A thread that performs one HTTP request. Its constructor captures the client, request builder,
 * id and entity processor and creates a fresh context. run hands all of them to
 * HttpRequestHelper.handleRequest, which sends the request and processes the response.
 */
package cyvafen.thinker.common.http;

import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import cyvafen.thinker.common.http.entity.HttpEntityProcessable;
import cyvafen.thinker.common.http.helper.HttpRequestHelper;

public class HttpRequestThread extends Thread {
    protected final HttpEntityProcessable entityProcessor;
    protected final CloseableHttpClient   httpClient;
    protected final HttpContext           context;
    protected final RequestBuilder        requestBuilder;
    protected final String                id;


    public HttpRequestThread(CloseableHttpClient httpClient,
            RequestBuilder requestBuilder, String id,
            HttpEntityProcessable entityProcessor) {
        this.httpClient = httpClient;
        this.context = new BasicHttpContext();
        this.requestBuilder = requestBuilder;
        this.id = id;
        this.entityProcessor = entityProcessor;
        // The name is "GetThread:" followed by the id, whatever the request method, which makes
        // the thread easy to pick out by request.
        setName("GetThread:" + id);
    }

    @Override
    public void run() {
        HttpRequestHelper.handleRequest(entityProcessor, httpClient, context,
                requestBuilder, id);
    }
}
