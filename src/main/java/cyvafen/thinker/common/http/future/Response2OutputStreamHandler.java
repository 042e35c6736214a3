/*
 * Wraps HttpResponseHelper.handleResponse as a ResponseHandler<Boolean>, so a file download can
 * run through any executor that accepts response handlers, such as
 * SimpleReleaseAbledHttpConnection<Boolean>.
 */
package cyvafen.thinker.common.http.future;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.concurrent.FutureCallback;

import cyvafen.thinker.common.http.helper.HttpResponseHelper;

/**
 * 
 * 下载文件处理器
 *
 */
public class Response2OutputStreamHandler implements ResponseHandler<Boolean> {
	private final String targetAbsolutePath;
	private final FutureCallback<String> callBacker;

	public Response2OutputStreamHandler(String targetAbsolutePath, FutureCallback<String> callBacker) {
		this.targetAbsolutePath = targetAbsolutePath;
		this.callBacker = callBacker;
	}

	@Override
	public Boolean handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
		// Write or entity errors come back as false plus a callback failure rather than as an
		// exception.
		return HttpResponseHelper.handleResponse(response.getEntity(), callBacker, targetAbsolutePath);
	}

}
