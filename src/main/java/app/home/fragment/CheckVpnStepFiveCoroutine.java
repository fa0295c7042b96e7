package app.home.fragment;

import app.ads.CoroutineUtils;

/**
 * Check step that only writes progress value 53 to checkNum, after step four's 43. It changes no
 * adapter items.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$5", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class CheckVpnStepFiveCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final CheckConnectionFragment fragment;

    public CheckVpnStepFiveCoroutine(CheckConnectionFragment fragment, e0.s.g<? super CheckVpnStepFiveCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.fragment = fragment;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> continuation) {
        return (e0.s.g<e0.o>) (e0.s.g) new CheckVpnStepFiveCoroutine(fragment, (e0.s.g) continuation);
    }

    @Override
    public Object h(Object scope, Object continuation) {
        return ((CheckVpnStepFiveCoroutine) e(scope, (e0.s.g) continuation)).l(e0.o.a);
    }

    @Override
    public final Object l(Object result) {
        // A failure carried in the result is rethrown before checkNum changes.
        CoroutineUtils.throwOnFailure(result);
        fragment.getCheckViewModel().checkNum.j(new Integer(53));
        return e0.o.a;
    }
}
