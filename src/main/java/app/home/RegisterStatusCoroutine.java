/*
 * A coroutine body that stores a VpnStatusListener in the VpnController's proxyCallbacks under an
 * int key. The key and listener are fixed at construction and copied by create into each fresh
 * instance. Because the put runs inside the coroutine, the entry exists only once the routine has
 * actually run, not when it is built.
 */
package app.home;

import app.ads.CoroutineUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository$registerStatusListener$2", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class RegisterStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $key;
    public final VpnStatusListener $listener;
    public final VpnController this$0;

    public RegisterStatusCoroutine(VpnController vpnRepository, int i, VpnStatusListener vpnStatusListener, Continuation<? super RegisterStatusCoroutine> gVar) {
        super(2, (Continuation) gVar);
        this.this$0 = vpnRepository;
        this.$key = i;
        this.$listener = vpnStatusListener;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new RegisterStatusCoroutine(this.this$0, this.$key, this.$listener, (Continuation) gVar);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The key is boxed into an Integer; Integer compares by value, so a later lookup with the
        // same int finds this entry.
        this.this$0.proxyCallbacks.put(new Integer(this.$key), this.$listener);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((RegisterStatusCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
