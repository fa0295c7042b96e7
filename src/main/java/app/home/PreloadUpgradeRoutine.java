/*
 * A coroutine body that adds the shared UpgradeInfoObserver.INSTANCE to the UpgradeRepository's
 * upgradeInfo with observeForever. This gives upgradeInfo an active observer that belongs to no
 * lifecycle owner.
 */
package app.home;

import app.ads.CoroutineUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.home.UpgradeRepository$preload$1", f = "UpgradeRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadUpgradeRoutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UpgradeRepository this$0;

    public PreloadUpgradeRoutine(UpgradeRepository upgradeRepository, Continuation<? super PreloadUpgradeRoutine> gVar) {
        super(2, (Continuation) gVar);
        this.this$0 = upgradeRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new PreloadUpgradeRoutine(this.this$0, (Continuation) gVar);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // observeForever must run on the main thread, and the observer stays attached until
        // removeObserver is called. An active observer keeps the LiveData in its active state.
        // Adding the same instance again the same way is accepted by LiveData and does not add a
        // second entry.
        this.this$0.upgradeInfo.observeForever(UpgradeInfoObserver.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((PreloadUpgradeRoutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
