package app.home.fragment;

import app.connection.ui.CheckConnectionAdapter;
import app.ads.CoroutineUtils;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

@e(
    c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$3",
    f = "CheckConnectionFragment2.kt",
    l = {},
    m = "invokeSuspend"
)
public final class CheckVpnSuspendLambda extends h implements p {
    public final CheckConnectionFragment2 fragment;

    public CheckVpnSuspendLambda(CheckConnectionFragment2 fragment, g<? super CheckVpnSuspendLambda> completion) {
        super(2, (g) completion);
        this.fragment = fragment;
    }

    @Override
    public final g<o> e(Object value, g<?> completion) {
        return (g<o>) (g) new CheckVpnSuspendLambda(this.fragment, (g) completion);
    }

    // 直接执行与 l 相同的逻辑
    @Override
    public Object h(Object scope, Object continuation) {
        g completion = (g) continuation;
        CheckConnectionFragment2 fragment = this.fragment;
        if (completion != null) {
            completion.getContext();
        }
        // Both this method and l return null when the adapter is gone and Unit otherwise.
        o result = o.a;
        CoroutineUtils.throwOnFailure(result);
        fragment.getViewModel().remoteIp.j(Integer.valueOf(33));
        CheckConnectionAdapter adapter = fragment.connectionAdapter;
        if (adapter == null) {
            result = null;
        } else {
            // The mask 4092 sets bits 2 to 11. Only the first two arguments, row 2 and value 1,
            // are passed; the rest take their defaults.
            CheckConnectionAdapter.updateItemWithDefaults$default(adapter, 2, Integer.valueOf(1), null, null, null, null, null, null, null, null, null, null, 4092);
        }
        return result;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        this.fragment.getViewModel().remoteIp.j(Integer.valueOf(33));

        CheckConnectionAdapter adapter = this.fragment.connectionAdapter;
        o unit;
        if (adapter == null) {
            unit = null;
        } else {
            CheckConnectionAdapter.updateItemWithDefaults$default(adapter, 2, Integer.valueOf(1), null, null, null, null, null, null, null, null, null, null, 4092);
            unit = o.a;
        }
        return unit;
    }
}
