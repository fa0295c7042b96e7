package app.home;

import app.ads.CoroutineUtils;

/**
 * Coroutine block that drops the listener registered under listenerId from proxyCallbacks; an id
 * not present leaves the map unchanged.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.VpnRepository$unRegisterStatusListener$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class UnregisterStatusListenerJob extends e0.s.q.a.h implements e0.v.b.p {
    public final int listenerId;
    public final VpnRepository repository;

    @Override
    public Object h(Object scope, Object continuation) {
        e0.s.g completion = (e0.s.g) continuation;
        VpnRepository vpnRepository = this.repository;
        int id = this.listenerId;
        if (completion != null) {
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        vpnRepository.proxyCallbacks.remove(new Integer(id));
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        this.repository.proxyCallbacks.remove(new Integer(this.listenerId));
        return e0.o.a;
    }

    public UnregisterStatusListenerJob(VpnRepository vpnRepository, int i, e0.s.g<? super UnregisterStatusListenerJob> continuation) {
        super(2, (e0.s.g) continuation);
        this.repository = vpnRepository;
        this.listenerId = i;
    }

    @Override
    public final e0.s.g<e0.o> e(Object p1, e0.s.g<?> p2) {
        // A fresh job per start, carrying the same repository and listenerId.
        return (e0.s.g<e0.o>) (e0.s.g) new UnregisterStatusListenerJob(this.repository, this.listenerId, (e0.s.g) p2);
    }
}
