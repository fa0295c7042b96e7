/*
 * Socket whose two connect overloads run a VPN protection step first, so an unconnected socket is
 * exempted from the VPN or bound to a physical network before it opens. protectIfNeeded chooses
 * when this happens: with protectEnabled false it always protects, and with it true it protects
 * only endpoints whose host string is in HostCacheKt.hostCache. The step runs
 * ProtectInternalCoroutine for the socket through CoroutineUtils.runBlocking. The static
 * reflection fields here are shared with ProtectSocketJob, which fills netUtilsClass and
 * protectFromVpnMethod on first use.
 */
package app.net.params;

import android.annotation.SuppressLint;

import app.ads.CoroutineUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.HashSet;
import kotlin.collections.CollectionsKt;

public final class ProtectedSocket extends Socket {
    /**
     * Set once the hidden class lookup has been tried; being volatile, it publishes
     * protectFromVpnMethod, which is written before it, to threads passing ProtectSocketJob's
     * unlocked check.
     */
    public static volatile Class<?> netUtilsClass;
    public static Method protectFromVpnMethod;
    /**
     * Looked up once when the class loads; null where the hidden accessor is missing, and then
     * ProtectSocketJob falls through to binding the socket to a network.
     */
    @SuppressLint("DiscouragedPrivateApi")
    public static Method getFileDescriptorMethod;
    /**
     * True limits protection to cached hosts; false makes every unconnected socket go through
     * protection.
     */
    public boolean protectEnabled = true;

    static {
        try {
            Method declaredMethod = Socket.class.getDeclaredMethod("getFileDescriptor$");
            e0.v.c.j.d(declaredMethod, "Socket::class.java.getDeclaredMethod(\"getFileDescriptor$\")");
            getFileDescriptorMethod = declaredMethod;
        } catch (Throwable thrown) {
            getFileDescriptorMethod = null;
        }
    }

    /**
     * Leaves the socket unconnected, so protection runs later in connect.
     */
    public ProtectedSocket() {
    }

    public ProtectedSocket(InetAddress address, int port) throws IOException {
        super(address, port);
        e0.v.c.j.e(address, "address");
    }

    public ProtectedSocket(InetAddress address, int port, InetAddress clientAddress, int clientPort) throws IOException {
        super(address, port, clientAddress, clientPort);
        e0.v.c.j.e(address, "address");
        e0.v.c.j.e(clientAddress, "clientAddress");
    }

    public ProtectedSocket(String host, int port) throws IOException {
        super(host, port);
        e0.v.c.j.e(host, "host");
    }

    public ProtectedSocket(String host, int port, InetAddress clientAddress, int clientPort) throws IOException {
        super(host, port, clientAddress, clientPort);
        e0.v.c.j.e(host, "host");
        e0.v.c.j.e(clientAddress, "clientAddress");
    }

    @Override
    public void connect(SocketAddress endpoint) throws IOException {
        // Protection has to come before super.connect, because Network.bindSocket rejects a socket
        // that is already connected.
        protectIfNeeded(this, endpoint);
        super.connect(endpoint);
    }

    @Override
    public void connect(SocketAddress endpoint, int timeout) throws IOException {
        protectIfNeeded(this, endpoint);
        super.connect(endpoint, timeout);
    }

    // Runs the VPN protection synchronously before the socket connects.
    public final Socket protectIfNeeded(Socket socket, SocketAddress endpoint) {
        // An already connected socket is returned untouched, since neither protection step applies
        // any more.
        if (socket.isConnected()) {
            return socket;
        }
        if (!this.protectEnabled) {
            CoroutineUtils.runBlocking(null, (scope, continuation) -> new ProtectInternalCoroutine(this, socket).run(continuation), 1, null);
            return socket;
        }
        HashSet hosts = HostCacheKt.hostCache;
        // An endpoint that is not an InetSocketAddress gives a null host string to the
        // HostCacheKt.hostCache check.
        InetSocketAddress address = endpoint instanceof InetSocketAddress ? (InetSocketAddress) endpoint : null;
        // For example, connecting to an InetSocketAddress built from host name H protects the
        // socket only if hostCache contains H; getHostString returns the given name without a
        // reverse lookup.
        if (CollectionsKt.contains(hosts, address == null ? null : address.getHostString())) {
            CoroutineUtils.runBlocking(null, (scope, continuation) -> new ProtectInternalCoroutine(this, socket).run(continuation), 1, null);
        }
        return socket;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
