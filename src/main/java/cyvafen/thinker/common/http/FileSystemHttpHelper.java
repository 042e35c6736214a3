/*
 * Uploads files to, and downloads files from, a remote file service over HTTP. An upload builds a
 * browser-compatible multipart POST, with each file as a "file" part and the target directory as
 * the filePath parameter. It then runs the request through SimpleReleaseAbledHttpConnection with
 * HttpApiResponseHandler to get the parsed ApiResponse. The shorter single-file overloads fill in
 * UTF-8 and no compression, then delegate to the fullest one. The download sends a GET naming the
 * remote file and streams the response body into a local file.
 */
package cyvafen.thinker.common.http;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cyvafen.thinker.common.api.ApiResponse;
import cyvafen.thinker.common.http.connection.SimpleReleaseAbledHttpConnection;
import cyvafen.thinker.common.http.future.HttpApiResponseHandler;

public abstract class FileSystemHttpHelper {
	protected static Logger LOG = LoggerFactory.getLogger(FileSystemHttpHelper.class);
	
    /**
     * fileNames is read in step with fileInputStreams, so it needs at least as many entries;
     * stream i is sent under the name fileNames[i].
     */
    public static ApiResponse<List<Map<String,String>>> uploadToRemote(String filesystemUploadUri,String[] fileNames, InputStream[] fileInputStreams, String remoteFilePath, String charsetName) throws ClientProtocolException, IOException {
    	  try{
    		  	// The named charset is used for the multipart headers, such as the file names; an
    		  	// unknown name makes Charset.forName throw before any stream is read.
    		  	MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create().setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(Charset.forName(charsetName));
    		  	int i = 0;
    		  	for(InputStream in :fileInputStreams)
    		  		multipartEntityBuilder.addBinaryBody("file",in , ContentType.MULTIPART_FORM_DATA.withCharset(charsetName),fileNames[i++]);
    			HttpEntity httpEntity = multipartEntityBuilder.build();
    			RequestBuilder requestBuilder = RequestBuilder.post();
    			requestBuilder.setUri(filesystemUploadUri).setEntity(httpEntity);
    			// An entity is already set, so RequestBuilder puts this parameter in the URI query
    			// string rather than in the body.
    			requestBuilder.addParameter("filePath", remoteFilePath);
    			ResponseHandler<ApiResponse<List<Map<String,String>>>> uploadResponseHandler = new HttpApiResponseHandler();
    			return new SimpleReleaseAbledHttpConnection<ApiResponse<List<Map<String,String>>>>().exec(requestBuilder, uploadResponseHandler);
    	  }
    	  finally {
  			// The streams are closed here even if building or sending failed, so the caller must
  			// not reuse them.
  			for(InputStream in :fileInputStreams)
  		  		in.close();
    	  }
    }
    
    public static ApiResponse<List<Map<String,String>>> uploadToRemote(String filesystemUploadUri,String fileName, InputStream fileInputStream, String remoteFilePath) throws IOException {
  	  // Defaults to UTF-8, no compression and no size.
  	  return uploadToRemote(filesystemUploadUri, fileName, fileInputStream, remoteFilePath, "UTF-8", false, null);
  }
    
    public static ApiResponse<List<Map<String,String>>> uploadToRemote(String filesystemUploadUri,String fileName, InputStream fileInputStream, String remoteFilePath, String charsetName) throws ClientProtocolException, IOException {
    	 return uploadToRemote(filesystemUploadUri, fileName, fileInputStream, remoteFilePath, charsetName, false, null);
    }
    
    /**
     * compress=1 is sent only when isCompress is true, and size only when it is not blank;
     * otherwise the server receives neither parameter.
     */
    public static ApiResponse<List<Map<String,String>>> uploadToRemote(String filesystemUploadUri,String fileName, InputStream fileInputStream, String remoteFilePath, String charsetName, boolean isCompress, String size) throws ClientProtocolException, IOException {
    	  try{
    		  	MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create().setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(Charset.forName(charsetName));
    			multipartEntityBuilder.addBinaryBody("file",fileInputStream , ContentType.MULTIPART_FORM_DATA.withCharset(charsetName),fileName);
    			HttpEntity httpEntity = multipartEntityBuilder.build();
    			RequestBuilder requestBuilder = RequestBuilder.post();
    			requestBuilder.setUri(filesystemUploadUri).setEntity(httpEntity);
    			requestBuilder.addParameter("filePath", remoteFilePath);
    			if(isCompress){
    				requestBuilder.addParameter("compress", "1");
    			}
    			if(StringUtils.isNotBlank(size)){
    				requestBuilder.addParameter("size", size);
    			}
    			ResponseHandler<ApiResponse<List<Map<String,String>>>> uploadResponseHandler = new HttpApiResponseHandler();
    			return new SimpleReleaseAbledHttpConnection<ApiResponse<List<Map<String,String>>>>().exec(requestBuilder, uploadResponseHandler);
    	  }
    	  finally {
    		  // Closed whether the request succeeded or threw.
    		  if(fileInputStream != null)
    			  fileInputStream.close();
    	  }
    }
   
    public static boolean downloadToLoacl(String filesystemDownloadUri,final String absoluteLocalPath, String remoteFileName,String charsetName) throws ClientProtocolException, IOException {
    	File file = new File(absoluteLocalPath);
    	// Any earlier file at the path is deleted before the request, so after a false result it
    	// is gone rather than left in place.
    	if(file.exists()){
    		file.delete();
    	}
    	File path = file.getParentFile();
    	// mkdir creates only the parent directory itself, so its own parents must already exist.
    	path.mkdir();
		RequestBuilder requestBuilder = RequestBuilder.get();
		requestBuilder.setUri(filesystemDownloadUri).addParameter("fileName", remoteFileName);
		ResponseHandler<Boolean> downloadResponseHandler = new ResponseHandler<Boolean>() {

			// Runs while the connection is open. It returns true only when a body was written and
			// flushed, and false when there was no body or writing failed.
			public Boolean handleResponse(final HttpResponse response) throws ClientProtocolException, IOException {
				OutputStream outStream = null;
				HttpEntity entity = response.getEntity();
				try {
					if (entity != null) {
						outStream =  new BufferedOutputStream(new FileOutputStream(new File(absoluteLocalPath)));
						entity.writeTo(outStream);
						outStream.flush();
						return true;
					} else {
						LOG.error("==>>HTTP response entity null,maybe not downLoaded");
						return false;
					}
				} catch (Exception e) {
					// Write failures are logged and turned into false rather than thrown; only an
					// error from closing the stream escapes.
					LOG.error("HttpEntity2OutputStreamProcessor http download error! absoluteLocalPath:{}", absoluteLocalPath, e);
					return false;
				} finally {
					if (outStream != null) {
						outStream.close();
					}
				}

			}
		};
		// The handler's Boolean is unboxed as the method's result.
		return new SimpleReleaseAbledHttpConnection<Boolean>().exec(requestBuilder, downloadResponseHandler);
    }
}
