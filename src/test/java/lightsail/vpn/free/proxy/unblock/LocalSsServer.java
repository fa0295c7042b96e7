package lightsail.vpn.free.proxy.unblock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The VPN servers' stand-in for the start command and the tests: a local ss-server (Debian's
 * shadowsocks-libev) on a free port, with the stub.ss.* settings that the servers' stand-in
 * (stubs/server) writes into every server's conf, so a connect proxies for real through it. When the
 * JVM ends, it ends this server and every program the app started.
 */
public final class LocalSsServer {

    private static Process server;

    private LocalSsServer() {
    }

    public static synchronized void start() throws IOException, InterruptedException {
        if (server != null) return;
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String password = System.getProperty("stub.ss.password", "lightsail-stub");
        String method = System.getProperty("stub.ss.method", "chacha20-ietf-poly1305");
        System.setProperty("stub.ss.port", String.valueOf(port));
        System.setProperty("stub.ss.password", password);
        System.setProperty("stub.ss.method", method);
        server = new ProcessBuilder("ss-server", "-s", "127.0.0.1", "-p", String.valueOf(port), "-k", password, "-m", method, "-u")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> ProcessHandle.current().descendants().forEach(ProcessHandle::destroy)));
        for (int i = 0; i < 50; i++) {
            try (Socket probe = new Socket()) {
                probe.connect(new InetSocketAddress("127.0.0.1", port), 200);
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IOException("ss-server did not start");
    }

    /** The names of the app's two programs that are running (ss-local for libabcd.so, libbcde.so). */
    public static List<String> programs() {
        return ProcessHandle.current().descendants().filter(ProcessHandle::isAlive)
                .map(p -> p.info().command().orElse(""))
                .map(c -> c.substring(c.lastIndexOf('/') + 1))
                .filter(c -> c.equals("ss-local") || c.equals("libbcde.so"))
                .sorted().collect(Collectors.toList());
    }
}
