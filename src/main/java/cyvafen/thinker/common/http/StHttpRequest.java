/*
 * Sends a form-encoded POST and returns the response body as a string, turning every failure into
 * an HttpException. Each call builds its own HttpClient, encodes the name-value pairs in the given
 * charset, requires status 200, decodes the body in the same charset, and closes the client in
 * every case.
 */
package cyvafen.thinker.common.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StHttpRequest {
	private final static Logger logger=LoggerFactory.getLogger(StHttpRequest.class);
	
	/**
	 * Only 200 counts as success; any other code, including other 2xx codes, raises an
	 * HttpException.
	 */
	private static int STATUS_CODE_SUCCESS=200;
	
	public static String post(String url, List<NameValuePair> formParams) throws HttpException {
		 // Uses the JVM default charset both to encode the form and to decode the body.
		 return post(url, formParams, Charset.defaultCharset().displayName());
    }
   

    public static String post(String url, List<NameValuePair> formParams, String charset) throws HttpException {
    	CloseableHttpClient httpClient = HttpClientBuilder.create().build();
        HttpPost httpPost = new HttpPost(url);
        httpPost.setConfig(RequestConfig.DEFAULT);
        String result=null;
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(formParams, charset));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            int statusCode=httpResponse.getStatusLine().getStatusCode();
            // The HttpException thrown for a wrong status is caught by the generic catch below and
            // rethrown as the cause of a new "HTTP error" exception.
            if(statusCode!=STATUS_CODE_SUCCESS){
            	logger.error("HTTP error.Wrong status code: {}.",statusCode);
            	throw new HttpException(String.format("HTTP error.Wrong statusCode:%s.",statusCode));
            }
            result= EntityUtils.toString(httpResponse.getEntity(), charset);
        } catch (UnsupportedEncodingException e) {
           logger.error("HTTP error",e);
			throw new HttpException("HTTP error",e);
        } catch (IOException e) {
        	logger.error("HTTP error",e);
			throw new HttpException("HTTP error",e);
        }catch (Exception e) {
        	logger.error("HTTP error",e);
			throw new HttpException("HTTP error",e);
		}finally{
			try {
				httpClient.close();
			} catch (IOException e) {
			}
		}
        return result;
    }
}
