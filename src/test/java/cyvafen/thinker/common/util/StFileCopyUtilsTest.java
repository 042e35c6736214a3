package cyvafen.thinker.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StFileCopyUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copiesFilesBytesAndText() throws Exception {
        byte[] bytes = "文件内容".getBytes(StandardCharsets.UTF_8);
        File in = folder.newFile("in.txt");
        StFileCopyUtils.copy(bytes, in);
        File out = new File(folder.getRoot(), "out.txt");
        assertEquals(bytes.length, StFileCopyUtils.copy(in, out));
        assertArrayEquals(bytes, StFileCopyUtils.copyToByteArray(out));

        StringWriter writer = new StringWriter();
        assertEquals(3, StFileCopyUtils.copy(new StringReader("abc"), writer));
        assertEquals("abc", writer.toString());
        assertEquals("text", StFileCopyUtils.copyToString(new StringReader("text")));
    }

    interface IoCall {
        void run() throws IOException;
    }

    private static void assertIOException(IoCall call) {
        try {
            call.run();
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void nullArgumentsThrowIOException() throws Exception {
        File file = folder.newFile();
        assertIOException(() -> StFileCopyUtils.copy((File) null, file));
        assertIOException(() -> StFileCopyUtils.copy((byte[]) null, file));
        assertIOException(() -> StFileCopyUtils.copyToByteArray(null));
        assertIOException(() -> StFileCopyUtils.copy((Reader) null, new StringWriter()));
        assertIOException(() -> StFileCopyUtils.copy("s", null));
    }

    @Test
    public void mkParentDirsCreatesTheParentsOnly() throws Exception {
        File file = new File(folder.getRoot(), "a/b/c.txt");
        assertTrue(StFileUtils.mkParentDirs(file));
        assertTrue(file.getParentFile().isDirectory());
        assertFalse(file.exists());
        Files.write(file.toPath(), new byte[] { 1 });
    }
}
