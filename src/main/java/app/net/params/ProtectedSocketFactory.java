/*
 * SocketFactory that hands out ProtectedSocket instances, so every socket it makes passes through
 * ProtectedSocket.protectIfNeeded when it connects. Each createSocket overload passes its
 * arguments straight to the matching ProtectedSocket constructor, and the host-and-port overloads
 * connect at once through Socket's own constructors. Building the factory also launches
 * FactoryObserverJob on GlobalScope with the main dispatcher, which registers a network observer
 * tied to this factory.
 */
package app.net.params;

import app.ads.CoroutineUtils;

import kotlinx.coroutines.GlobalScope;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Dispatchers;

public final class ProtectedSocketFactory extends SocketFactory {
    public static volatile ProtectedSocketFactory instance;

    public ProtectedSocketFactory(DefaultConstructorMarker marker) {
        try {
            // Skips the network observer when the hidden file descriptor accessors are missing;
            // protection then binds sockets to a network (ProtectSocketJob).
            Method method = FileDescriptor.class.getDeclaredMethod("getInt$");
            e0.v.c.j.d(method, "FileDescriptor::class.java.getDeclaredMethod(\"getInt$\")");
            Method method2 = Socket.class.getDeclaredMethod("getFileDescriptor$");
            e0.v.c.j.d(method2, "Socket::class.java.getDeclaredMethod(\"getFileDescriptor$\")");
            // The observer job is launched only when both lookups above succeed; any Throwable,
            // whether from a missing method or from launch, is swallowed so the factory is still
            // built and usable.
            CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0, new FactoryObserverJob(this, null), 2, null);
        } catch (Throwable thrown) {
        }
    }

    @Override
    public Socket createSocket() {
        // Returns an unconnected socket, so protection runs when the caller connects it.
        return new ProtectedSocket();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        e0.v.c.j.e(host, "host");
        return new ProtectedSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        e0.v.c.j.e(address, "address");
        return new ProtectedSocket(address, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress clientAddress, int clientPort) throws IOException {
        e0.v.c.j.e(host, "host");
        e0.v.c.j.e(clientAddress, "clientAddress");
        return new ProtectedSocket(host, port, clientAddress, clientPort);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress clientAddress, int clientPort) throws IOException {
        e0.v.c.j.e(address, "address");
        e0.v.c.j.e(clientAddress, "clientAddress");
        return new ProtectedSocket(address, port, clientAddress, clientPort);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
