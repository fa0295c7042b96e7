/*
 * Coroutine body that exempts one socket from the device VPN before the socket connects. It first
 * reads the socket's FileDescriptor through ProtectedSocket.getFileDescriptorMethod and passes it
 * to the hidden NetworkUtils.protectFromVpn, which is looked up by reflection and cached in
 * ProtectedSocket's static fields. If that gives no true result, it binds the socket to the first
 * network that reports a cellular, Wi-Fi or Ethernet transport. When neither step succeeds it
 * throws SocketException out of the job.
 */
package app.net.params;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import app.ads.CoroutineUtils;
import app.vpn.service.BaseApplication;

import kotlinx.coroutines.CoroutineScope;

import java.io.FileDescriptor;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Objects;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.net.okhttp.ProtectedSocket$protectInternal$1$1", f = "ProtectedSocket.kt", l = {}, m = "invokeSuspend")
public final class ProtectSocketJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Launching socket; here it is only checked for null.
    public final ProtectedSocket owner;
    // Socket that is protected or bound; it must still be unconnected for either step to apply.
    public final Socket socket;

    public ProtectSocketJob(ProtectedSocket owner, Socket socket, Continuation<? super ProtectSocketJob> completion) {
        super(2, (Continuation) completion);
        this.owner = owner;
        this.socket = socket;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ProtectSocketJob(this.owner, this.socket, (Continuation) completion);
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation completion = (Continuation) continuation;
        // Runs the body at once on a new instance with Unit as the resumed result, so
        // throwOnFailure passes and nothing suspends.
        return new ProtectSocketJob(this.owner, this.socket, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineUtils.throwOnFailure(result);
            Socket protectedSocket = this.socket;
            ProtectedSocket protectedSocket2 = this.owner;
            // Null when the class-load lookup failed; invoke then throws NullPointerException,
            // which the catch below swallows so control moves to the network binding.
            Method fileDescriptorMethod = ProtectedSocket.getFileDescriptorMethod;
            Objects.requireNonNull(protectedSocket2);
            boolean isProtected = false;
            try {
                Object fd = fileDescriptorMethod.invoke(protectedSocket);
                boolean protectResult = false;
                // A result that is not a FileDescriptor counts as null and skips protectFromVpn,
                // leaving isProtected false.
                FileDescriptor fileDescriptor = (FileDescriptor) (!(fd instanceof FileDescriptor) ? null : fd);
                if (fileDescriptor != null) {
                    e0.v.c.j.e(fileDescriptor, "fileDescriptor");
                    // Looks up the hidden NetworkUtils.protectFromVpn only once.
                    if (ProtectedSocket.netUtilsClass == null) {
                        // Double-checked under the class lock: netUtilsClass is volatile and is
                        // set in finally, so a failed getDeclaredMethod still marks the lookup as
                        // done and leaves protectFromVpnMethod null, and later sockets go straight
                        // to the binding without retrying; only a failing Class.forName leaves the
                        // lookup to be tried again.
                        synchronized (ProtectedSocket.class) {
                            if (ProtectedSocket.netUtilsClass == null) {
                                Class netUtilsClass = Class.forName("android.net.NetworkUtils");
                                try {
                                    ProtectedSocket.protectFromVpnMethod = netUtilsClass.getDeclaredMethod("protectFromVpn", FileDescriptor.class);
                                } finally {
                                    ProtectedSocket.netUtilsClass = netUtilsClass;
                                }
                            }
                        }
                    }
                    Method protectFromVpnMethod = ProtectedSocket.protectFromVpnMethod;
                    // The method is static, so the class passed as receiver is ignored; a null
                    // method or a non-Boolean return counts as not protected.
                    Object rv = protectFromVpnMethod == null ? null : protectFromVpnMethod.invoke(ProtectedSocket.netUtilsClass, fileDescriptor);
                    if (!(rv instanceof Boolean)) {
                        rv = null;
                    }
                    Boolean isSuccess = (Boolean) rv;
                    if (isSuccess != null) {
                        protectResult = isSuccess.booleanValue();
                    }
                    isProtected = protectResult;
                }
            } catch (Exception e) {
            }
            // False here means the descriptor could not be read, or protectFromVpn was missing,
            // threw or returned false; every one of these leads to the network binding below.
            if (isProtected) {
                return Unit.INSTANCE;
            }
            // Fall back to binding the socket to the first cellular, Wi-Fi or Ethernet network.
            Network boundNetwork = null;
            // A null ConnectivityManager or network list leaves boundNetwork null, so the job ends
            // with SocketException.
            ConnectivityManager connectivityManager = BaseApplication.Companion.getConnectivityManager();
            if (connectivityManager != null) {
                Network[] allNetworks = connectivityManager.getAllNetworks();
                if (allNetworks != null) {
                    ProtectedSocket protectedSocket3 = this.owner;
                    ArrayList candidates = new ArrayList<>();
                    for (Network network : allNetworks) {
                        e0.v.c.j.d(network, "it");
                        Objects.requireNonNull(protectedSocket3);
                        // Capabilities are fetched per network; a network whose capabilities are
                        // null is never a candidate.
                        ConnectivityManager connectivityManager2 = BaseApplication.Companion.getConnectivityManager();
                        NetworkCapabilities capabilities2;
                        if (connectivityManager2 == null) {
                            capabilities2 = null;
                        } else {
                            capabilities2 = connectivityManager2.getNetworkCapabilities(network);
                        }
                        boolean hasCellular;
                        if (capabilities2 != null) {
                            hasCellular = capabilities2.hasTransport(0);
                        } else {
                            hasCellular = false;
                        }
                        boolean hasWifi;
                        if (capabilities2 != null) {
                            hasWifi = capabilities2.hasTransport(1);
                        } else {
                            hasWifi = false;
                        }
                        boolean hasEthernet;
                        if (capabilities2 != null) {
                            hasEthernet = capabilities2.hasTransport(3);
                        } else {
                            hasEthernet = false;
                        }
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 26 && capabilities2 != null) {
                            capabilities2.hasTransport(5);
                        }
                        if (capabilities2 != null) {
                            capabilities2.hasTransport(2);
                        }
                        if (sdkInt >= 27 && capabilities2 != null) {
                            capabilities2.hasTransport(6);
                        }
                        // Candidates keep the order of getAllNetworks and the first one wins; for
                        // example, with networks A (none of the three transports), B (Wi-Fi) and C
                        // (cellular), B is chosen.
                        if (Boolean.valueOf(hasCellular || hasWifi || hasEthernet)) {
                            candidates.add(network);
                        }
                    }
                    Objects.requireNonNull(this.owner);
                    if (candidates.isEmpty()) {
                        candidates = null;
                    }
                    if (candidates != null) {
                        Network firstNetwork = (Network) CollectionsKt.firstOrNull(candidates);
                        if (firstNetwork != null) {
                            Socket targetSocket = this.socket;
                            try {
                                // A closed socket is skipped, yet the network is still recorded as
                                // bound, so the job returns normally rather than throwing.
                                if (!targetSocket.isClosed()) {
                                    firstNetwork.bindSocket(targetSocket);
                                }
                            } catch (Exception e2) {
                                // Exceptions from bindSocket leave the job unchanged.
                                throw e2;
                            }
                            boundNetwork = firstNetwork;
                        }
                    }
                }
            }
            if (boundNetwork == null) {
                throw new SocketException("no available network");
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows the throwable as it is, checked exceptions included, without wrapping it.
            throw rethrow(thrown);
        }
    }

    // The unchecked generic cast lets a checked Throwable escape a method that declares none; it
    // never returns normally.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
