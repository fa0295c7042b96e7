package app.home;

import java.util.Iterator;
import java.util.Map;

import app.ads.CoroutineUtils;

/**
 * Coroutine block that hands payload to every listener in proxyCallbacks through onActionReceived,
 * dropping entries whose listener is null.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.VpnRepository$broadcastListener$3", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class BroadcastListenersJob extends e0.s.q.a.h implements e0.v.b.p {
    public final String payload;
    public final VpnRepository repository;

    public BroadcastListenersJob(VpnRepository vpnRepository, String str, e0.s.g<? super BroadcastListenersJob> continuation) {
        super(2, (e0.s.g) continuation);
        this.repository = vpnRepository;
        this.payload = str;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return (e0.s.g<e0.o>) (e0.s.g) new BroadcastListenersJob(this.repository, this.payload, (e0.s.g) completion);
    }

    // Same pass as l, run directly with the given continuation instead of a copy made by e.
    @Override
    public Object h(Object scope, Object continuation) {
        e0.s.g completion = (e0.s.g) continuation;
        VpnRepository vpnRepository = this.repository;
        String payload = this.payload;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(e0.o.a);
        // Null entries are removed through the iterator itself so the loop can go on over the
        // rest.
        Iterator<Map.Entry<Integer, VpnStatusListener>> iterator = vpnRepository.proxyCallbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, VpnStatusListener> next = iterator.next();
            if (next.getValue() == null) {
                iterator.remove();
            } else {
                VpnStatusListener vpnStatusListener = next.getValue();
                if (vpnStatusListener != null) {
                    // Listeners are called in the map's iteration order; one that throws stops
                    // delivery to those after it.
                    vpnStatusListener.onActionReceived(payload);
                }
            }
        }
        return e0.o.a;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Iterator<Map.Entry<Integer, VpnStatusListener>> iterator = this.repository.proxyCallbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, VpnStatusListener> next = iterator.next();
            if (next.getValue() == null) {
                iterator.remove();
            } else {
                VpnStatusListener vpnStatusListener = next.getValue();
                if (vpnStatusListener != null) {
                    vpnStatusListener.onActionReceived(this.payload);
                }
            }
        }
        return e0.o.a;
    }
}
