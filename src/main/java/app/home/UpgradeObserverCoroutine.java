/*
 * Suspend block that links a NetworkRepository's connectedLiveData into
 * UpgradeRepository.upgradeInfo. Each change of that source then reaches a new
 * LaunchOnChangeObserver bound to the repository. It does nothing else and returns Unit.
 */
package app.home;

import app.ads.CoroutineUtils;
import app.network.NetworkRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.UpgradeRepository$1", f = "UpgradeRepository.kt", l = {}, m = "invokeSuspend")
public final class UpgradeObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UpgradeRepository upgradeRepository;
    public final NetworkRepository upgradeInfo;

    public UpgradeObserverCoroutine(UpgradeRepository upgradeRepository, NetworkRepository upgradeInfo, Continuation<? super UpgradeObserverCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.upgradeRepository = upgradeRepository;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The copy keeps both captured repositories; the value argument is not stored.
        return (Continuation<Unit>) (Continuation) new UpgradeObserverCoroutine(this.upgradeRepository, this.upgradeInfo, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        // Each invocation runs on a fresh copy created through create, with Unit.INSTANCE as its input.
        return ((UpgradeObserverCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        UpgradeRepository upgradeRepository = this.upgradeRepository;
        // Changes from connectedLiveData arrive only while upgradeInfo has active observers. Each
        // run passes a new LaunchOnChangeObserver, so with a MediatorLiveData a second run for the
        // same source is refused with IllegalArgumentException.
        upgradeRepository.upgradeInfo.addSource(this.upgradeInfo.connectedLiveData, new LaunchOnChangeObserver(upgradeRepository));
        return Unit.INSTANCE;
    }
}
