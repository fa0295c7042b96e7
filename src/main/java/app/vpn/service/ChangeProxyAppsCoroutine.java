/*
 * Runs as a Kotlin suspend lambda that picks which app list to apply and hands it to a second
 * coroutine. invoke builds a fresh instance through create, carrying over apps, service,
 * fallbackApps and bypass, and runs invokeSuspend on it at once with Unit. invokeSuspend uses apps
 * when it holds at least one entry and fallbackApps otherwise. It then passes the service, the
 * choice flag, the chosen list and bypass to service.launch inside a ChangeVpnAppsCoroutine2.
 */
package app.vpn.service;

import app.ads.CoroutineUtils;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$changeProxyApps$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ChangeProxyAppsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @NotNull
    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> completion = (Continuation<? super Unit>) completionArg;
        return ((ChangeProxyAppsCoroutine)(Continuation)create((scope), completion)).invokeSuspend((Object)Unit.INSTANCE);
    }

    public final List<String> apps;
    public final BaseVpnService service;
    public final List<String> fallbackApps;
    public final boolean bypass;

    public ChangeProxyAppsCoroutine(List<String> apps, BaseVpnService service, List<String> fallbackApps, boolean bypass, @Nullable Continuation<? super ChangeProxyAppsCoroutine> completion) {
        // Arity 2 matches the Function2 shape of (scope, continuation) that invoke receives.
        super(2, (Continuation)completion);
        this.apps = apps;
        this.service = service;
        this.fallbackApps = fallbackApps;
        this.bypass = bypass;
    }

    @androidx.annotation.NonNull
    @Override
    public final Continuation<Unit> create(Object value, @androidx.annotation.NonNull Continuation<?> completion) {
        // Each start gets its own instance holding the same captured values, so this object serves
        // only as a template.
        ChangeProxyAppsCoroutine coroutine = new ChangeProxyAppsCoroutine(this.apps, this.service, this.fallbackApps, this.bypass, (Continuation)completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        final Collection<String> c = apps;
        // An empty or missing app list falls back to the second list
        final boolean b = c != null && !c.isEmpty();
        BaseVpnService instance = BaseVpnService.instance;
        BaseVpnService service;
        List<String> list;
        if (b) {
            service = this.service;
            list = apps;
        } else {
            service = this.service;
            list = fallbackApps;
        }
        List<String> list1 = (List<String>)list;
        boolean bypass = this.bypass;
        // Nothing suspends here: the method returns Unit right after the launch call.
        service.launch(new ChangeVpnAppsCoroutine2(this.service, b, list1, bypass, null));
        return Unit.INSTANCE;
    }
}
