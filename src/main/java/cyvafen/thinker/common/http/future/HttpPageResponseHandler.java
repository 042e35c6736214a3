/*
 * Turns a response body into a page object through JsonUtils, for use as a ResponseHandler.
 */
package cyvafen.thinker.common.http.future;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

import cyvafen.thinker.common.page.DefaultPage;
import cyvafen.thinker.common.page.PageAble;
import cyvafen.thinker.common.util.JsonUtils;

public class HttpPageResponseHandler<T> implements ResponseHandler<PageAble<T>> {

	@Override
	public PageAble<T> handleResponse(HttpResponse httpResponse) throws ClientProtocolException, IOException {
		// Only the raw DefaultPage class reaches JsonUtils, so T is not checked when the body is
		// converted.
		@SuppressWarnings("unchecked")
		PageAble<T> response = (PageAble<T>) JsonUtils.toBean(EntityUtils.toString(httpResponse.getEntity()),
				DefaultPage.class);
		return response;
	}

}
