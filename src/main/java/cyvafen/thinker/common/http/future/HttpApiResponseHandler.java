package cyvafen.thinker.common.http.future;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

import cyvafen.thinker.common.api.ApiResponse;
import cyvafen.thinker.common.util.JsonUtils;

public class HttpApiResponseHandler
		implements ResponseHandler<ApiResponse<List<Map<String, String>>>> {
	/**
	 * The status code is not checked, so any body, including an error page, goes to JSON parsing.
	 */
	@Override
	public ApiResponse<List<Map<String, String>>> handleResponse(HttpResponse httpResponse)
			throws ClientProtocolException, IOException {
		String val = EntityUtils.toString(httpResponse.getEntity());
		// Only the raw ApiResponse class is passed, so the list element types are not passed to
		// JsonUtils.
		return JsonUtils.toBean(val, ApiResponse.class);
	}

}
