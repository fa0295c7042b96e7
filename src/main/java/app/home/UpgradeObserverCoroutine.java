package app.home;

import app.ads.CoroutineUtils;
import app.network.NetworkRepository;

/**
 * Links the repository's upgradeInfo to the network repository's connectedLiveData, with a
 * LaunchOnChangeObserver bound to this repository.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.UpgradeRepository$1", f = "UpgradeRepository.kt", l = {}, m = "invokeSuspend")
public final class UpgradeObserverCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final UpgradeRepository upgradeRepository;
    public final NetworkRepository upgradeInfo;

    public UpgradeObserverCoroutine(UpgradeRepository upgradeRepository, NetworkRepository upgradeInfo, e0.s.g<? super UpgradeObserverCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.upgradeRepository = upgradeRepository;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> continuation) {
        return (e0.s.g<e0.o>) (e0.s.g) new UpgradeObserverCoroutine(this.upgradeRepository, this.upgradeInfo, (e0.s.g) continuation);
    }

    @Override
    public Object h(Object scope, Object completion) {
        e0.s.g continuation = (e0.s.g) completion;
        // Each invocation runs on a fresh copy created through e, with e0.o.a as its input.
        return ((UpgradeObserverCoroutine) e(scope, continuation)).l(e0.o.a);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        UpgradeRepository upgradeRepository = this.upgradeRepository;
        // The field named upgradeInfo here is the NetworkRepository passed in, not the
        // repository's own upgradeInfo.
        upgradeRepository.upgradeInfo.l(this.upgradeInfo.connectedLiveData, new LaunchOnChangeObserver(upgradeRepository));
        return e0.o.a;
    }
}
