package app.net.params;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.net.VpnService;
import app.proxy.SocketProtector;
import app.proxy.config.ConfigStore;
import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import lightsail.vpn.free.proxy.unblock.Wait;
import app.vpn.service.BaseApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProtectedSocketTest {

    /** Where the hidden fd accessors are missing, an API socket is still protected by binding it to a network, and connects. */
    @Test
    public void protectedSocketConnectsThroughNetworkBinding() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BaseApplication.Companion.setAppContext(context);
        BaseApplication.Companion.setConnectivityManager((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        try (ServerSocket server = new ServerSocket(0)) {
            HostCacheKt.hostCache.add("127.0.0.1");
            ProtectedSocketFactory factory = new ProtectedSocketFactory(null);
            try (Socket socket = factory.createSocket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", server.getLocalPort()), 3000);
                try (Socket accepted = server.accept()) {
                    OutputStream out = socket.getOutputStream();
                    out.write(42);
                    out.flush();
                    InputStream in = accepted.getInputStream();
                    assertEquals(42, in.read());
                }
            }
        }
    }

    /** A client that passes no descriptor is closed, and the protect server goes on to answer the next one. */
    @Test
    public void protectServerGoesOnAfterAClientWithoutDescriptor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BaseApplication.Companion.setAppContext(context);
        SocketProtector protector = new SocketProtector(context, new VpnService());
        File path = ConfigStore.INSTANCE.getProtectPath();
        path.delete();
        Thread server = new Thread(new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> protector.serveProtectRequests(completion))));
        server.setDaemon(true);
        server.start();
        Wait.until(5000, path::exists);
        for (int client = 0; client < 2; client++) {
            LocalSocket socket = new LocalSocket();
            socket.connect(new LocalSocketAddress(path.getAbsolutePath(), LocalSocketAddress.Namespace.FILESYSTEM));
            socket.getOutputStream().write(1);
            FutureTask<Integer> reply = new FutureTask<>(() -> socket.getInputStream().read());
            new Thread(reply).start();
            assertEquals(-1, (int) reply.get(5, TimeUnit.SECONDS));
            socket.close();
        }
    }
}
