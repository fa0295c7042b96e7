/*
 * A coroutine body that applies one server selection: a Triple of Proxy, CityWithOneServerVo and
 * ServersList.Server. It writes the proxy into the static AdStateStore.proxy and hands a
 * SetUserSelectProxyAction for that proxy to CoroutineUtils.launch on PreferencesKeys.INSTANCE. It
 * then passes the city to AdStateStore.applyCity, and it never reads the third element. create and
 * invoke copy the selection into a fresh instance and run it.
 */
package app.home;

import app.ads.CoroutineUtils;

import app.datasource.AdStateStore;
import app.datasource.PreferencesKeys;
import app.datasource.SetUserSelectProxyAction;

import com.miderex.core.model.Proxy;
import com.miderex.lightsail.location.model.CityWithOneServerVo;
import com.miderex.lightsail.location.model.ServersList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository$startVpnServiceFromAnyWhere$2$12", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class ProxyStartRoutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Triple<Proxy, CityWithOneServerVo, ServersList.Server> $selection;

    public ProxyStartRoutine(Triple<Proxy, CityWithOneServerVo, ServersList.Server> kVar, Continuation<? super ProxyStartRoutine> gVar) {
        super(2, (Continuation) gVar);
        this.$selection = kVar;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new ProxyStartRoutine(this.$selection, (Continuation) gVar);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AdStateStore adStateStore = AdStateStore.INSTANCE;
        // The first element of the triple is the Proxy.
        Proxy proxy = (Proxy) this.$selection.getFirst();
        // Assigned before applyCity is called, so applyCity and any later reader of
        // AdStateStore.proxy see the new proxy.
        AdStateStore.proxy = proxy;
        CoroutineUtils.launch(PreferencesKeys.INSTANCE, null, 0, new SetUserSelectProxyAction(proxy, null), 3, null);
        // The second element is cast and passed on as is; a null city reaches applyCity unchanged.
        adStateStore.applyCity((CityWithOneServerVo) this.$selection.getSecond());
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ProxyStartRoutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
