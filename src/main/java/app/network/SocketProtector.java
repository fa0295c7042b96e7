/*
 * Uses reflection to reach hidden platform methods that exempt a socket's file descriptor from the
 * VPN. The Socket descriptor accessor is looked up once at class load, and the protecting method
 * on the first protectSocket call. Every later call reuses the cached Method.
 */
package app.network;

import android.annotation.SuppressLint;

import java.io.FileDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;

public abstract class SocketProtector {

    public static final SocketProtector NO_INSTANCE = null;

    /**
     * volatile, so a thread that sees a non-null class also sees protectFromVpnMethod, which is
     * written before it.
     */
    public static volatile Class<?> networkUtilsClass;
    public static Method protectFromVpnMethod;
    /** Null where the hidden accessor is missing; the caller then binds the socket to a network. */
    @SuppressLint({"DiscouragedPrivateApi"}) public static final Method fileDescriptorMethod;

    static {
        Method method;
        try {
            method = Socket.class.getDeclaredMethod("getFileDescriptor$");
            e0.v.c.j.d(method, "Socket::class.java.getDeclaredMethod(\"getFileDescriptor$\")");
        } catch (Throwable t) {
            method = null;
        }
        fileDescriptorMethod = method;
    }

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public static final boolean protectSocket(FileDescriptor fileDescriptor) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        if (networkUtilsClass == null) {
            synchronized (SocketProtector.class) {

                // If Class.forName throws, the class stays null and the next call retries. The
                // finally block marks the lookup done even when getDeclaredMethod fails, which
                // leaves the method null, so later calls return false without retrying.
                if (networkUtilsClass == null) {
                    Class<?> cls = Class.forName("android.net.NetworkUtils");

                    try {
                        //noinspection ConstantConditions
                        protectFromVpnMethod = cls.getDeclaredMethod("protectFromVpn", FileDescriptor.class);
                    } finally {
                        networkUtilsClass = cls;
                    }
                }
            }
        }

        Object invoke = null;
        if (protectFromVpnMethod != null) {
            // The method is static, so the receiver argument is ignored. A null or non-Boolean
            // result counts as false.
            invoke = protectFromVpnMethod.invoke(networkUtilsClass, fileDescriptor);
        }
        return invoke instanceof Boolean ? ((Boolean) invoke) : false;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
