package app.home.fragment;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;

/**
 * Runs straight through with no suspension: posts state 13, then updates adapter item 1.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$1", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class CheckVpnStartCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final CheckConnectionFragment2 fragment;

    public CheckVpnStartCoroutine(CheckConnectionFragment2 checkConnectionFragment2, e0.s.g<? super CheckVpnStartCoroutine> gVar) {
        super(2, (e0.s.g) gVar);
        this.fragment = checkConnectionFragment2;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        return (e0.s.g<e0.o>) (e0.s.g) new CheckVpnStartCoroutine(this.fragment, (e0.s.g) gVar);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        // Each call builds a fresh instance; the scope argument is not used.
        return new CheckVpnStartCoroutine(this.fragment, (e0.s.g) obj2).l(e0.o.a);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CheckConnectionFragment2 checkConnectionFragment2 = this.fragment;
        CheckConnectionFragment2 checkConnectionFragment22 = CheckConnectionFragment2.instance;
        checkConnectionFragment2.getViewModel().stateLiveData.j(new Integer(13));
        CheckConnectionAdapter checkConnectionAdapter = this.fragment.adapter;
        // Yields null when no adapter is set and Unit after the update.
        if (checkConnectionAdapter == null) {
            obj = null;
        } else {
            // Only the position and the second argument are given; every other field is passed as
            // null.
            CheckConnectionAdapter.updateItemWithDefaults$default(checkConnectionAdapter, 1, new Integer(1), null, null, null, null, null, null, null, null, null, null, 4092);
            obj = e0.o.a;
        }
        return obj;
    }
}
