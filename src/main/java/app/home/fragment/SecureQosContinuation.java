package app.home.fragment;

import android.graphics.Color;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;

/**
 * Sets item 2 to "secure" with the fixed color. It does not depend on any QoS value.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpnQos$available$4", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class SecureQosContinuation extends e0.s.q.a.h implements e0.v.b.p {
    public final CheckConnectionFragment2 fragment;

    public SecureQosContinuation(CheckConnectionFragment2 checkConnectionFragment2, e0.s.g<? super SecureQosContinuation> gVar) {
        super(2, (e0.s.g) gVar);
        this.fragment = checkConnectionFragment2;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        return (e0.s.g<e0.o>) (e0.s.g) new SecureQosContinuation(this.fragment, (e0.s.g) gVar);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        e0.s.g gVar = (e0.s.g) obj2;
        CheckConnectionFragment2 checkConnectionFragment2 = this.fragment;
        if (gVar != null) {
            gVar.getContext();
        }
        e0.o oVar = e0.o.a;
        CoroutineUtils.throwOnFailure(oVar);
        CheckConnectionAdapter checkConnectionAdapter = checkConnectionFragment2.adapter;
        if (checkConnectionAdapter == null) {
            oVar = null;
        } else {
            // Mask 3840 sets bits 8 to 11, so the last four arguments take their defaults.
            // Explicit nulls are passed at positions 1 to 3, 5 and 6.
            CheckConnectionAdapter.updateItemWithDefaults$default(checkConnectionAdapter, 2, null, null, null, "secure", null, null, Integer.valueOf(Color.parseColor("#FFFFFF")), null, null, null, null, 3840);
        }
        return oVar;
    }

    // Same update as h. With no adapter both return null.
    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CheckConnectionAdapter checkConnectionAdapter = this.fragment.adapter;
        e0.o oVar;
        if (checkConnectionAdapter == null) {
            oVar = null;
        } else {
            CheckConnectionAdapter.updateItemWithDefaults$default(checkConnectionAdapter, 2, null, null, null, "secure", null, null, Integer.valueOf(Color.parseColor("#FFFFFF")), null, null, null, null, 3840);
            oVar = e0.o.a;
        }
        return oVar;
    }
}
