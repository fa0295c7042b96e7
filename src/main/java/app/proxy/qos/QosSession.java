package app.proxy.qos;

import android.content.Context;
import android.net.Network;

import com.miderex.core.model.Proxy;

import java.util.List;
import java.util.WeakHashMap;

import app.dns.DnsForwarder;
import app.vpn.service.BaseVpnService;

public final class QosSession {
    public final Context context;
    public final e0.v.b.p<String, String, List<String>> getHost;
    public final e0.v.b.q<String, String, List<String>, e0.o> insertHost;
    public final e0.v.b.l<String, e0.o> logHost;
    /**
     * This is the preferred network for name lookups. HostResolver replaces it with the first
     * fallback network that answers.
     */
    public Network network;
    public Proxy proxy;
    /**
     * Keys are weak, so an entry disappears once its session is no longer reachable elsewhere.
     */
    public static final WeakHashMap<QosSession, DnsForwarder> sessionCache = new WeakHashMap<>();
    public final BaseVpnService vpnService;

    public QosSession(BaseVpnService baseVpnService, Context context, Proxy proxy, e0.v.b.p<? super String, ? super String, ? extends List<String>> getHost, e0.v.b.q<? super String, ? super String, ? super List<String>, e0.o> insertHost, e0.v.b.l<? super String, e0.o> logHost) {
        e0.v.c.j.e(baseVpnService, "vpnService");
        e0.v.c.j.e(context, "context");
        e0.v.c.j.e(proxy, "proxy");
        e0.v.c.j.e(getHost, "getHost");
        e0.v.c.j.e(insertHost, "insertHost");
        e0.v.c.j.e(logHost, "logHost");
        this.vpnService = baseVpnService;
        this.context = context;
        this.proxy = proxy;
        // These casts only drop the wildcard variance, and nothing is checked at runtime.
        this.getHost = (e0.v.b.p<String, String, List<String>>) (e0.v.b.p) getHost;
        this.insertHost = (e0.v.b.q<String, String, List<String>, e0.o>) (e0.v.b.q) insertHost;
        this.logHost = (e0.v.b.l<String, e0.o>) logHost;
    }
}
