/*
 * Suspend block that removes one listener from VpnRepository.proxyCallbacks by its integer key.
 * invoke and invokeSuspend perform the same removal. create makes a new job with the same
 * repository and id for each start. Removing a key that is not present does nothing.
 */
package app.home;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository$unRegisterStatusListener$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class UnregisterStatusListenerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int listenerId;
    public final VpnRepository repository;

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        VpnRepository vpnRepository = this.repository;
        int id = this.listenerId;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // The id is boxed so that remove finds the stored key by value equality.
        vpnRepository.proxyCallbacks.remove(new Integer(id));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value carries a failure, it is rethrown and the listener stays
        // registered.
        CoroutineUtils.throwOnFailure(obj);
        this.repository.proxyCallbacks.remove(new Integer(this.listenerId));
        return Unit.INSTANCE;
    }

    public UnregisterStatusListenerJob(VpnRepository vpnRepository, int i, Continuation<? super UnregisterStatusListenerJob> continuation) {
        super(2, (Continuation) continuation);
        this.repository = vpnRepository;
        this.listenerId = i;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> p2) {
        return (Continuation<Unit>) (Continuation) new UnregisterStatusListenerJob(this.repository, this.listenerId, (Continuation) p2);
    }
}
