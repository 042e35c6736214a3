/*
 * Starts the file service as a separate java process launched from its source file with the test's
 * own JVM; files are stored under a fresh temporary directory and the service is reached at url.
 */
package cyvafen.thinker.common.http;

import java.io.File;
import java.nio.file.Files;

import cyvafen.thinker.common.LoopbackProcess;

/**
 * Runs the file service stand-in of stubs/ on a free loopback port.
 */
class FileSystemServerProcess {

    final File root;
    final String url;
    private final Process process;

    FileSystemServerProcess() throws Exception {
        root = Files.createTempDirectory("filesystem").toFile();
        int port = LoopbackProcess.freePort();
        url = "http://127.0.0.1:" + port;
        process = LoopbackProcess.start(port, System.getProperty("java.home") + "/bin/java",
                "stubs/FileSystemServer.java", String.valueOf(port), root.getPath());
    }

    /**
     * waitFor makes sure the process is gone before the next test class starts another one.
     */
    void stop() throws Exception {
        process.destroy();
        process.waitFor();
    }
}
