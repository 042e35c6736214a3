package cyvafen.thinker.common.http;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Runs the file service stand-in of stubs/ on a free loopback port.
 */
class FileSystemServerProcess {

    final File root;
    final String url;
    private final Process process;

    FileSystemServerProcess() throws Exception {
        root = Files.createTempDirectory("filesystem").toFile();
        int port = freePort();
        url = "http://127.0.0.1:" + port;
        String java = System.getProperty("java.home") + "/bin/java";
        process = new ProcessBuilder(java, "stubs/FileSystemServer.java", String.valueOf(port), root.getPath())
                .inheritIO().start();
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                if (i == 300 || !process.isAlive()) {
                    throw new IllegalStateException("file service did not start", e);
                }
                Thread.sleep(100);
            }
        }
    }

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    void stop() throws Exception {
        process.destroy();
        process.waitFor();
    }
}
