package app.home;

import app.ads.CoroutineUtils;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

/**
 * Adds a listener to proxyCallbacks from inside registerStatusListener.
 */
@e(c = "com.miderex.lightsail.home.VpnRepository$registerStatusListener$2", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class RegisterStatusCoroutine extends h implements p {
    public final int $key;
    public final VpnStatusListener $listener;
    public final VpnRepository this$0;

    public RegisterStatusCoroutine(VpnRepository vpnRepository, int i, VpnStatusListener vpnStatusListener, g<? super RegisterStatusCoroutine> gVar) {
        super(2, (g) gVar);
        this.this$0 = vpnRepository;
        this.$key = i;
        this.$listener = vpnStatusListener;
    }

    @Override
    public final g<o> e(Object obj, g<?> gVar) {
        // $key and $listener are copied into each new instance.
        return (g<o>) (g) new RegisterStatusCoroutine(this.this$0, this.$key, this.$listener, (g) gVar);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // new Integer always allocates a distinct box, so keys are only ever equal by value, never
        // identical objects.
        this.this$0.proxyCallbacks.put(new Integer(this.$key), this.$listener);
        return o.a;
    }

    @Override
    public Object h(Object obj, Object obj2) {
        return ((RegisterStatusCoroutine) e(obj, (g) obj2)).l(o.a);
    }
}
