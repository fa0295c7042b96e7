package app.net.params;

import android.content.Context;
import android.net.ConnectivityManager;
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
}
