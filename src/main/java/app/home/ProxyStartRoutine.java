package app.home;

import app.ads.CoroutineUtils;

import app.datasource.AdStateStore;
import app.datasource.PreferencesKeys;
import app.datasource.SetUserSelectProxyAction;

import com.miderex.core.model.Proxy;
import com.miderex.lightsail.location.model.CityWithOneServerVo;
import com.miderex.lightsail.location.model.ServersList;

import e0.k;
import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

/**
 * Applies a proxy and city choice. Only the Proxy and city of the triple are used, and the server
 * element is ignored.
 */
@e(c = "com.miderex.lightsail.home.VpnRepository$startVpnServiceFromAnyWhere$2$12", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class ProxyStartRoutine extends h implements p {
    public final k<Proxy, CityWithOneServerVo, ServersList.Server> $selection;

    public ProxyStartRoutine(k<Proxy, CityWithOneServerVo, ServersList.Server> kVar, g<? super ProxyStartRoutine> gVar) {
        super(2, (g) gVar);
        this.$selection = kVar;
    }

    @Override
    public final g<o> e(Object obj, g<?> gVar) {
        return (g<o>) (g) new ProxyStartRoutine(this.$selection, (g) gVar);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AdStateStore adStateStore = AdStateStore.INSTANCE;
        // a_3 holds the first element of the triple, the Proxy.
        Proxy proxy = (Proxy) this.$selection.a_3;
        // Stored statically first, so readers see the new proxy at once while the save below is
        // still running.
        AdStateStore.proxy = proxy;
        // Persisting the selection runs in its own coroutine and is not awaited.
        CoroutineUtils.launch(PreferencesKeys.INSTANCE, null, 0, new SetUserSelectProxyAction(proxy, null), 3, null);
        // The city is applied after the proxy is stored.
        adStateStore.applyCity((CityWithOneServerVo) this.$selection.b);
        return o.a;
    }

    @Override
    public Object h(Object obj, Object obj2) {
        return ((ProxyStartRoutine) e(obj, (g) obj2)).l(o.a);
    }
}
