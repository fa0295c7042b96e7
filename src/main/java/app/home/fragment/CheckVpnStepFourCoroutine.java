package app.home.fragment;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;

/**
 * A single check step with no suspension points in its body. It writes progress and marks one
 * adapter item.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$4", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class CheckVpnStepFourCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final CheckConnectionFragment fragment;

    public CheckVpnStepFourCoroutine(CheckConnectionFragment fragment, e0.s.g<? super CheckVpnStepFourCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.fragment = fragment;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> continuation) {
        return (e0.s.g<e0.o>) (e0.s.g) new CheckVpnStepFourCoroutine(fragment, (e0.s.g) continuation);
    }

    @Override
    public Object h(Object scope, Object continuation) {
        return ((CheckVpnStepFourCoroutine) e(scope, (e0.s.g) continuation)).l(e0.o.a);
    }

    @Override
    public final Object l(Object result) {
        // A failure carried in the result is rethrown before any state is touched.
        CoroutineUtils.throwOnFailure(result);
        // Step four writes 43 to checkNum, and step five writes 53.
        fragment.getCheckViewModel().checkNum.j(new Integer(43));
        CheckConnectionAdapter checkConnectionAdapter = fragment.adapter;
        // With no adapter, the step returns null and no item is updated. Mask 4092 has its two low
        // bits clear, so only item 3 and status 1 are passed and the rest take defaults.
        if (checkConnectionAdapter == null) {
            return null;
        }
        // Mark check item 3 as passed
        CheckConnectionAdapter.updateItemWithDefaults$default(checkConnectionAdapter, 3, new Integer(1), null, null, null, null, null, null, null, null, null, null, 4092);
        return e0.o.a;
    }
}
