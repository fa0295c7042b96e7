/*
 * Per-session state: the VPN service, context and proxy, three host callbacks, and the network
 * that HostResolver last succeeded on. The static sessionCache maps sessions to their
 * DnsForwarder. Because it is a WeakHashMap, an entry disappears once its session is no longer
 * strongly reachable. QosSession keeps Object's equals, so each session is its own key.
 */
package app.proxy.qos;

import android.content.Context;
import android.net.Network;

import com.miderex.core.model.Proxy;

import java.util.List;
import java.util.WeakHashMap;

import app.dns.DnsForwarder;
import app.vpn.service.BaseVpnService;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class QosSession {
    public final Context context;
    /**
     * Takes two strings and returns a list of strings. insertHost takes the same two strings plus
     * a list.
     */
    public final Function2<String, String, List<String>> getHost;
    public final Function3<String, String, List<String>, Unit> insertHost;
    public final Function1<String, Unit> logHost;
    /**
     * Null until set. HostResolver tries this network first and replaces it with the first
     * fallback network that answers.
     */
    public Network network;
    public Proxy proxy;
    public static final WeakHashMap<QosSession, DnsForwarder> sessionCache = new WeakHashMap<>();
    public final BaseVpnService vpnService;
    /** The same map under the name startWorkers uses. */
    public static final WeakHashMap<QosSession, DnsForwarder> forwarders = sessionCache;
    public final BaseVpnService service;

    public QosSession(BaseVpnService baseVpnService, Context context, Proxy proxy, Function2<? super String, ? super String, ? extends List<String>> getHost, Function3<? super String, ? super String, ? super List<String>, Unit> insertHost, Function1<? super String, Unit> logHost) {
        e0.v.c.j.e(baseVpnService, "vpnService");
        e0.v.c.j.e(context, "context");
        e0.v.c.j.e(proxy, "proxy");
        e0.v.c.j.e(getHost, "getHost");
        e0.v.c.j.e(insertHost, "insertHost");
        e0.v.c.j.e(logHost, "logHost");
        this.vpnService = baseVpnService;
        // vpnService and service hold the same object.
        this.service = baseVpnService;
        this.context = context;
        this.proxy = proxy;
        this.getHost = (Function2<String, String, List<String>>) (Function2) getHost;
        this.insertHost = (Function3<String, String, List<String>, Unit>) (Function3) insertHost;
        this.logHost = (Function1<String, Unit>) logHost;
    }
}
