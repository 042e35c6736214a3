package cyvafen.thinker.common;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts a server process for a test and waits until it listens on its loopback port.
 */
public class LoopbackProcess {

    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static Process start(int port, String... command) throws Exception {
        Process process = new ProcessBuilder(command).inheritIO().start();
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return process;
            } catch (Exception e) {
                // Gives up after 301 attempts about 100 ms apart, roughly 30 seconds, or at once
                // if the process has exited; it kills the process before throwing.
                if (i == 300 || !process.isAlive()) {
                    process.destroy();
                    throw new IllegalStateException(command[0] + " did not start", e);
                }
                Thread.sleep(100);
            }
        }
    }
}
