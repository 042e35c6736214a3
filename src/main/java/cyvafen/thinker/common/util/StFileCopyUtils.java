/*
 * Copies data between files, byte arrays, readers, writers and strings. File and byte-array copies
 * hand their streams to StStreamUtils, while the Reader and String variants copy here with a
 * BUFFER_SIZE char buffer. The Reader and String variants close the Reader and Writer they are
 * given, so those can't be reused afterwards, and each copy method rejects a null argument with
 * IOException before opening anything.
 */
package cyvafen.thinker.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 *文件拷贝工具类
 */
public abstract class StFileCopyUtils {

    /**
     * 默认缓存大小
     */
    public static final int BUFFER_SIZE = 4096;


    /**
     * 拷贝文件，返回拷贝大小
     * @param in
     * @param out
     */
    public static int copy(File in, File out) throws IOException {
        if (in == null || out == null) {
            throw new IOException("No input File specified,or No output File specified");
        } else {
            // The input opens first; if that throws, no stream exists yet and nothing needs
            // closing.
            BufferedInputStream bInput = new BufferedInputStream(new FileInputStream(in));
            BufferedOutputStream bOutput;
            try {
                bOutput = new BufferedOutputStream(new FileOutputStream(out));
            } catch (IOException e) {
                // The input is closed here when the output can't be opened.
                bInput.close();
                throw e;
            }
            // Otherwise both streams are passed on and closed by copyAndClosedStream.
            return StStreamUtils.copyAndClosedStream(bInput, bOutput);
        }
    }

    public static void copy(byte[] in, File out) throws IOException {
        if (in == null || out == null) {
            throw new IOException("No input byte array specified,or No output File specified");
        } else {
            ByteArrayInputStream inStream = new ByteArrayInputStream(in);
            // If the output file can't be opened, only the in-memory input exists, so nothing is
            // left open.
            OutputStream outStream = new BufferedOutputStream(new FileOutputStream(out));
            StStreamUtils.copyAndClosedStream(inStream, outStream);
        }
    }

    public static byte[] copyToByteArray(File in) throws IOException {
        if (in == null) {
            throw new IOException("No input File specified");
        }
        else{
            InputStream ins=new BufferedInputStream(new FileInputStream(in));
            // A failure while closing is ignored because the bytes are already in hand.
            byte[] bytes=StStreamUtils.copyToByteArrayWithOutClosed(ins);
            try {
                ins.close();
            }
            catch (IOException ex) {
            }
            return bytes;
        }

    }

    public static int copy(Reader in, Writer out) throws IOException {
        if (in == null||out==null) {
            throw new IOException("No Reader specified,orNo Writer specified");
        } else {
            try {
                // The returned count is in chars: a 10000-char reader takes reads of up to 4096,
                // 4096 and 1808 and returns 10000.
                int byteCount = 0;
                char[] buffer = new char[BUFFER_SIZE];
                int bytesRead = -1;
                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                    byteCount += bytesRead;
                }
                // Flushing before the finally block makes a flush failure surface as IOException,
                // while close failures below are swallowed.
                out.flush();
                return byteCount;
            } finally {
                // Both streams are closed even when reading or writing threw, and each close is
                // tried separately so one failing close does not skip the other.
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
    }

    public static void copy(String in, Writer out) throws IOException {
        if (in == null||out==null) {
            throw new IOException("No input String specified,orNo Writer specified");
        } else {
            try {
                // The writer is closed whether or not the write succeeds, and close errors are
                // ignored.
                out.write(in);
            } finally {
                try {
                    out.close();
                } catch (IOException ex) {
                }
            }

        }
    }

    public static String copyToString(Reader in) throws IOException {
        StringWriter out = new StringWriter();
        // copy closes the StringWriter, but closing a StringWriter has no effect, so its text can
        // still be read afterwards.
        StFileCopyUtils.copy(in, out);
        return out.toString();
    }
}
