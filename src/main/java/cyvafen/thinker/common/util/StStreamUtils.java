/*
 * Copies bytes between streams through one shared loop with a buffer of
 * StFileCopyUtils.BUFFER_SIZE; one entry point closes both streams, the other leaves the source
 * open for the caller.
 */
package cyvafen.thinker.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StStreamUtils {

    /**
     * Copies in to out and closes both, whether or not the copy succeeds; returns the bytes copied.
     */
    public static int copyAndClosedStream(InputStream in, OutputStream out) throws IOException {
        try {
            int byteCount = copy(in, out);
            out.flush();
            return byteCount;
        } finally {
            try {
                in.close();
            } catch (IOException ex) {
            }
            try {
                out.close();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Reads in to its end and leaves it open.
     */
    public static byte[] copyToByteArrayWithOutClosed(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(StFileCopyUtils.BUFFER_SIZE);
        copy(in, out);
        return out.toByteArray();
    }

    private static int copy(InputStream in, OutputStream out) throws IOException {
        int byteCount = 0;
        byte[] buffer = new byte[StFileCopyUtils.BUFFER_SIZE];
        int bytesRead;
        // Only the first bytesRead bytes of the buffer are written, because a read may fill it
        // only partly.
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
            byteCount += bytesRead;
        }
        return byteCount;
    }
}
