package app.home.fragment;

import app.ads.CoroutineUtils;

/**
 * Resolves to true when the fragment is not busy and false while it is, without suspending.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$2", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class CheckVpnStatusCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final CheckConnectionFragment2 fragment;

    public CheckVpnStatusCoroutine(CheckConnectionFragment2 checkConnectionFragment2, e0.s.g<? super CheckVpnStatusCoroutine> gVar) {
        super(2, (e0.s.g) gVar);
        this.fragment = checkConnectionFragment2;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        return (e0.s.g<e0.o>) (e0.s.g) new CheckVpnStatusCoroutine(this.fragment, (e0.s.g) gVar);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        // Each call builds a fresh instance; the scope argument is not used.
        return new CheckVpnStatusCoroutine(this.fragment, (e0.s.g) obj2).l(e0.o.a);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CheckConnectionFragment2 checkConnectionFragment2 = this.fragment;
        CheckConnectionFragment2 checkConnectionFragment22 = CheckConnectionFragment2.instance;
        return new Boolean(!checkConnectionFragment2.isBusy());
    }
}
