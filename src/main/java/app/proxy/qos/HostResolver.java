/*
 * Wraps QosSession.resolver as a callable function object. invoke takes a host name and a
 * continuation and returns the host's addresses. It prefers the network saved in the session and
 * otherwise tries each network that has one of the listed transports. The first fallback network
 * that answers is written back to the session's network field, so later calls try it first. equals
 * and hashCode cover all seven fields, so two references built on the same session compare equal.
 */
package app.proxy.qos;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.proxy.util.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

/** Function reference to {@code QosSession.resolver(String)}. */
public final class HostResolver implements Function2, FunctionBase, Serializable {
    /**
     * The QosSession whose context and network field invoke reads, and whose network field it may
     * replace.
     */
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    /**
     * The two parameters of resolver as called through invoke: the host name and the continuation.
     */
    public final int arity;
    public final int flags;

    public HostResolver(QosSession qosSession) {
        this.receiver = qosSession;
        this.owner = QosSession.class;
        this.name = "resolver";
        this.signature = "resolver(Ljava/lang/String;)[Ljava/net/InetAddress;";
        this.isTopLevel = false;
        this.arity = 2;
        this.flags = 2;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HostResolver)) {
            return false;
        }
        HostResolver that = (HostResolver) other;
        return isTopLevel == that.isTopLevel && arity == that.arity && flags == that.flags
                && e0.v.c.j.a(receiver, that.receiver) && e0.v.c.j.a(owner, that.owner)
                && name.equals(that.name) && signature.equals(that.signature);
    }

    /**
     * Resolves the host through the remembered network; if that gives nothing, tries every
     * network with a known transport and remembers the first one that answers.
     */
    @Override
    public Object invoke(Object hostArg, Object completionArg) {
        try {
            String host = (String) hostArg;
            Continuation completion = (Continuation) completionArg;
            QosSession session = (QosSession) this.receiver;
            Objects.requireNonNull(session);
            e0.v.c.j.e(host, "host");
            Network current = session.network;
            InetAddress[] addresses;
            // A null network, a failed lookup on the remembered network or an empty answer
            // starts the fallback.
            if (current == null) {
                addresses = null;
            } else {
                try {
                    addresses = current.getAllByName(host);
                } catch (UnknownHostException exception) {
                    addresses = null;
                }
            }
            if (addresses == null || addresses.length == 0) {
                // This manager only supplies the list of networks. The capabilities of each
                // network are read through a separate getSystemService lookup inside the loop.
                ConnectivityManager manager = AppUtils.INSTANCE.getConnectivityManager(session.context);
                Network[] allNetworks;
                ArrayList<Network> candidates;
                if (manager != null && (allNetworks = manager.getAllNetworks()) != null) {
                    candidates = new ArrayList<>();
                    for (Network candidate : allNetworks) {
                        e0.v.c.j.d(candidate, "it");
                        Object systemService = session.context.getSystemService("connectivity");
                        ConnectivityManager connectivity;
                        if (systemService instanceof ConnectivityManager) {
                            connectivity = (ConnectivityManager) systemService;
                        } else {
                            connectivity = null;
                        }
                        NetworkCapabilities capabilities;
                        if (connectivity == null) {
                            capabilities = null;
                        } else {
                            capabilities = connectivity.getNetworkCapabilities(candidate);
                        }
                        // Transport ids follow NetworkCapabilities: 0 cellular, 1 Wi-Fi, 2
                        // Bluetooth, 3 Ethernet, 5 Wi-Fi Aware, 6 LoWPAN. Transport 4 (VPN) is not
                        // tested, so a network whose only transport is VPN never becomes a
                        // candidate. A network with no capabilities is dropped as well.
                        boolean cellular = capabilities != null && capabilities.hasTransport(0);
                        boolean wifi = capabilities != null && capabilities.hasTransport(1);
                        boolean ethernet = capabilities != null && capabilities.hasTransport(3);
                        int sdk = Build.VERSION.SDK_INT;
                        // Wi-Fi Aware is tested only from API 26 and LoWPAN only from API 27, the
                        // levels at which those transports exist.
                        boolean wifiAware = sdk >= 26 && capabilities != null && capabilities.hasTransport(5);
                        boolean bluetooth = capabilities != null && capabilities.hasTransport(2);
                        boolean lowpan = sdk >= 27 && capabilities != null && capabilities.hasTransport(6);
                        if (cellular || wifi || ethernet || wifiAware || bluetooth || lowpan) {
                            candidates.add(candidate);
                        }
                    }
                } else {
                    candidates = null;
                }
                // count is used below to decide which lookup failure propagates: only one at the
                // last candidate does.
                int count = candidates == null ? 0 : candidates.size();
                if (candidates != null) {
                    Iterator<Network> iterator = candidates.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int position = index + 1;
                        // index goes negative only after int overflow, and in that case
                        // throwIndexOverflow throws.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Network candidate = (Network) next;
                        // Once a candidate yields addresses, the remaining candidates are still
                        // iterated but never queried, so the first network that answers wins. For
                        // example, with three candidates, if the first throws and the second
                        // answers, the second becomes session.network and the third is never
                        // asked.
                        if (addresses == null || addresses.length == 0) {
                            InetAddress[] resolved;
                            try {
                                resolved = candidate.getAllByName(host);
                            } catch (UnknownHostException exception) {
                                // only the last candidate's failure is passed on
                                if (count <= position) {
                                    throw exception;
                                }
                                // Earlier failures leave addresses empty so that the next
                                // candidate is tried. With count 3, a failure at position 2
                                // continues the loop, while a failure at position 3 ends the call
                                // with the exception.
                                resolved = null;
                            }
                            // An empty answer that throws nothing counts as a miss but is never
                            // thrown. If every candidate answers empty, invoke returns an empty
                            // array.
                            if (resolved != null && resolved.length != 0) {
                                session.network = candidate;
                                addresses = resolved;
                            }
                        }
                        index = position;
                    }
                }
            }
            // A null result becomes an empty array, so callers never receive null. This covers no
            // manager, no candidates or no answer.
            return addresses == null ? new InetAddress[0] : addresses;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unwrapped. This lets the checked
            // UnknownHostException leave invoke, which declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        result = (result + (owner != null ? owner.hashCode() : 0)) * 31;
        result = (result + name.hashCode()) * 31;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. The hash mixes
        // the same seven fields that equals compares.
        return (((result + signature.hashCode()) * 31 + (isTopLevel ? 1231 : 1237)) * 31 + arity) * 31 + flags;
    }

    @Override
    public String toString() {
        return Reflection.renderLambdaToString(this);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked throwable passes through without any throws
        // clause at the call site. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
