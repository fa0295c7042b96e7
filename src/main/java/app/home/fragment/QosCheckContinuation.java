package app.home.fragment;

import android.graphics.Color;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;
import com.miderex.core.model.ProxyQos;

@e0.s.q.a.e(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpnQos$available$3", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class QosCheckContinuation extends e0.s.q.a.h implements e0.v.b.p {
    public final CheckConnectionFragment2 fragment;
    public final ProxyQos qos;
    public final boolean available;

    public QosCheckContinuation(CheckConnectionFragment2 checkConnectionFragment2, ProxyQos proxyQos, boolean z, e0.s.g<? super QosCheckContinuation> gVar) {
        super(2, (e0.s.g) gVar);
        this.fragment = checkConnectionFragment2;
        this.qos = proxyQos;
        this.available = z;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> gVar) {
        return (e0.s.g<e0.o>) (e0.s.g) new QosCheckContinuation(this.fragment, this.qos, this.available, (e0.s.g) gVar);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        e0.s.g gVar = (e0.s.g) obj2;
        CheckConnectionFragment2 checkConnectionFragment2 = this.fragment;
        ProxyQos proxyQos = this.qos;
        boolean z = this.available;
        if (gVar != null) {
            gVar.getContext();
        }
        e0.o oVar = e0.o.a;
        CoroutineUtils.throwOnFailure(oVar);
        CheckConnectionAdapter checkConnectionAdapter = checkConnectionFragment2.adapter;
        if (checkConnectionAdapter == null) {
            oVar = null;
        } else {
            String percent = new StringBuilder().append((int) (proxyQos.availability * 100)).append('%').toString();
            CheckConnectionAdapter.updateItemWithDefaults$default(checkConnectionAdapter, 2, null, null, percent, null, null, Integer.valueOf(Color.parseColor(z ? "#FFFFFF" : "#FFA1A1")), null, null, null, null, null, 3968);
        }
        return oVar;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CheckConnectionAdapter checkConnectionAdapter = this.fragment.adapter;
        e0.o oVar;
        if (checkConnectionAdapter == null) {
            oVar = null;
        } else {
            String percent = new StringBuilder().append((int) (this.qos.availability * 100)).append('%').toString();
            CheckConnectionAdapter.updateItemWithDefaults$default(checkConnectionAdapter, 2, null, null, percent, null, null, Integer.valueOf(Color.parseColor(this.available ? "#FFFFFF" : "#FFA1A1")), null, null, null, null, null, 3968);
            oVar = e0.o.a;
        }
        return oVar;
    }
}
