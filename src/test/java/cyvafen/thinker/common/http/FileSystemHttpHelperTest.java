/*
 * Tests FileSystemHttpHelper against a file service process started once per class: uploads return
 * per-file maps, close every input stream and honour compress and size, and a download writes the
 * exact bytes back.
 */
package cyvafen.thinker.common.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cyvafen.thinker.common.api.ApiResponse;

public class FileSystemHttpHelperTest {

    private static FileSystemServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new FileSystemServerProcess();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * ByteArrayInputStream whose close only records the call, so a test can see that the helper
     * closed it.
     */
    static class ClosingStream extends ByteArrayInputStream {
        boolean closed;

        ClosingStream(String text) {
            super(text.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void uploadThenDownloadGivesTheSameBytes() throws Exception {
        // Non-ASCII content and a non-ASCII file name check that both the bytes and the name
        // survive the round trip.
        ClosingStream in = new ClosingStream("内容 bytes");
        ApiResponse<List<Map<String, String>>> response = FileSystemHttpHelper.uploadToRemote(
                server.url + "/upload", "报告.txt", in, "docs");
        assertEquals("200", response.getHead().getCode());
        // The body is a list with one map per file, holding at least fileName and remoteFileName.
        Map<String, String> stored = response.getBody().get(0);
        assertEquals("报告.txt", stored.get("fileName"));
        assertTrue(in.closed);

        File local = new File(Files.createTempDirectory("local").toFile(), "copy.txt");
        // The target already holds longer text, so matching bytes afterwards show that the
        // download replaces the file rather than writing over its start.
        Files.write(local.toPath(), "old content that is longer".getBytes(StandardCharsets.UTF_8));
        assertTrue(FileSystemHttpHelper.downloadToLoacl(server.url + "/download", local.getPath(), stored.get("remoteFileName"), "UTF-8"));
        assertArrayEquals("内容 bytes".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(local.toPath()));
    }

    @Test
    public void uploadSendsCompressAndSize() throws Exception {
        ApiResponse<List<Map<String, String>>> response = FileSystemHttpHelper.uploadToRemote(
                server.url + "/upload", "a.jpg", new ClosingStream("jpg"), "images", "UTF-8", true, "100x100");
        // compress true reaches the service as 1, and the size string comes back unchanged.
        assertEquals("1", response.getBody().get(0).get("compress"));
        assertEquals("100x100", response.getBody().get(0).get("size"));
    }

    @Test
    public void uploadOfSeveralStreamsClosesThemAll() throws Exception {
        ClosingStream one = new ClosingStream("1");
        ClosingStream two = new ClosingStream("2");
        ApiResponse<List<Map<String, String>>> response = FileSystemHttpHelper.uploadToRemote(server.url + "/upload",
                new String[] { "one.txt", "two.txt" }, new InputStream[] { one, two }, "many", "UTF-8");
        assertEquals(2, response.getBody().size());
        assertEquals("two.txt", response.getBody().get(1).get("fileName"));
        assertTrue(one.closed && two.closed);
        // The third argument names the subdirectory under the service root where the files are
        // stored, here many/two.txt.
        assertEquals("2", new String(Files.readAllBytes(new File(server.root, "many/two.txt").toPath()), StandardCharsets.UTF_8));
    }
}
