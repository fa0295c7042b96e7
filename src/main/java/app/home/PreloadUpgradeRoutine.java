package app.home;

import app.ads.CoroutineUtils;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

/**
 * Body of UpgradeRepository's preload. It returns o.a directly and never suspends.
 */
@e(c = "com.miderex.lightsail.home.UpgradeRepository$preload$1", f = "UpgradeRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadUpgradeRoutine extends h implements p {
    public final UpgradeRepository this$0;

    public PreloadUpgradeRoutine(UpgradeRepository upgradeRepository, g<? super PreloadUpgradeRoutine> gVar) {
        super(2, (g) gVar);
        this.this$0 = upgradeRepository;
    }

    @Override
    public final g<o> e(Object obj, g<?> gVar) {
        // Builds a fresh instance per start, so the routine can be launched more than once.
        return (g<o>) (g) new PreloadUpgradeRoutine(this.this$0, (g) gVar);
    }

    @Override
    public final Object l(Object obj) {
        // A failed resume is rethrown here, before upgradeInfo is touched.
        CoroutineUtils.throwOnFailure(obj);
        // The shared INSTANCE observer ignores every value.
        this.this$0.upgradeInfo.f(UpgradeInfoObserver.INSTANCE);
        return o.a;
    }

    @Override
    public Object h(Object obj, Object obj2) {
        return ((PreloadUpgradeRoutine) e(obj, (g) obj2)).l(o.a);
    }
}
