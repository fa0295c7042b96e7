package app.home.fragment;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;

@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$6", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class CheckVpnContinuation extends e0.s.q.a.h implements e0.v.b.p {
    public final CheckConnectionFragment fragment;
    public final boolean firstResult;
    public final boolean secondResult;

    public CheckVpnContinuation(CheckConnectionFragment checkConnectionFragment, boolean first, boolean second, e0.s.g<? super CheckVpnContinuation> gVar) {
        super(2, (e0.s.g) gVar);
        this.fragment = checkConnectionFragment;
        this.firstResult = first;
        this.secondResult = second;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        return (e0.s.g<e0.o>) (e0.s.g) new CheckVpnContinuation(this.fragment, this.firstResult, this.secondResult, (e0.s.g) gVar);
    }

    @Override
    public Object h(Object obj, Object gVar) {
        return new CheckVpnContinuation(this.fragment, this.firstResult, this.secondResult, (e0.s.g) gVar).l(e0.o.a);
    }

    @Override
    public final Object l(Object obj) {
        // Rethrows if the resumed value is a failure, before any UI work.
        CoroutineUtils.throwOnFailure(obj);
        CheckVpnContinuation continuation = this;
        CheckConnectionFragment checkConnectionFragment = continuation.fragment;
        boolean first = continuation.firstResult;
        e0.o unit = null;
        boolean second = continuation.secondResult;
        CheckConnectionAdapter checkConnectionAdapter = checkConnectionFragment.adapter;
        // With no adapter, nothing is updated and null is returned instead of Unit.
        if (checkConnectionAdapter != null) {
            // Item 3 gets status 2 only when both checks passed, otherwise 3
            CheckConnectionAdapter.updateItemWithDefaults$default(checkConnectionAdapter, 3, new Integer(first && second ? 2 : 3), null, null, null, null, null, null, null, null, null, null, 4092);
            unit = e0.o.a;
        }
        return unit;
    }
}
