/*
 * Streams a response entity into a file at an absolute path and reports the outcome both as a
 * Boolean and through an optional FutureCallback. The callback is completed with the path on
 * success and failed otherwise.
 */
package cyvafen.thinker.common.http.helper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.concurrent.FutureCallback;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HttpResponseHelper {
	private static Logger LOG = LoggerFactory.getLogger(HttpResponseHelper.class);

	public static Boolean handleResponse(HttpEntity entity, FutureCallback<String> callBacker,
			String targetAbsolutePath) {
		OutputStream outStream = null;
		try {
			if (entity != null) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("http response ContentType:{},ContentEncoding:{}", entity.getContentType(),
							entity.getContentEncoding());
				}
				// FileOutputStream creates the file or truncates an existing one; a missing parent
				// directory throws here, which lands in the catch and returns false.
				outStream = new BufferedOutputStream(new FileOutputStream(new File(targetAbsolutePath)));
				entity.writeTo(outStream);
				outStream.flush();
				if (callBacker != null) {
					callBacker.completed(targetAbsolutePath);
				}
				return true;
			} else {
				LOG.error("==>>HTTP response entity null,maybe not downLoaded");
				if (callBacker != null) {
					// This failure carries no Throwable, so callbacks must accept a null argument.
					callBacker.failed(null);
				}
				return false;
			}
		} catch (Exception e) {
			if (callBacker != null) {
				callBacker.failed(e);
			}
			LOG.error("HttpEntity2OutputStreamProcessor http download error! targetAbsolutePath:{}", targetAbsolutePath,
					e);

			return false;
		} finally {
			if (outStream != null) {
				try {
					// Closing runs after the callback has already reported success, and a close
					// error is only logged.
					outStream.close();
				} catch (IOException ioe) {
					LOG.error("outStream close error!", ioe);
				}
			}
		}
	}
}
