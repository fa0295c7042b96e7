/*
 * Kotlin coroutine body that starts ReplaceOtherVpnCoroutine for a BaseVpnService, but only while
 * the service reports error code 0. The coroutine is launched in GlobalScope with the service's
 * proxyScope as its context. It is therefore not tied to the caller's scope, and this body returns
 * without waiting for it.
 */
package app.vpn.service;

import app.ads.CoroutineUtils;

import kotlinx.coroutines.GlobalScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$replaceOtherVpn$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ReplaceOtherVpnAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public ReplaceOtherVpnAction(BaseVpnService service, Continuation<? super ReplaceOtherVpnAction> completion) {
        super(2, (Continuation) completion);
        this.service = service;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ReplaceOtherVpnAction(this.service, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ReplaceOtherVpnAction) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineUtils.throwOnFailure(value);
        // Any nonzero error code turns the body into a no-op; for example, code 2 returns at once
        // without launching anything.
        if (this.service.getErrorCode() != 0) {
            return Unit.INSTANCE;
        } else {
            CoroutineUtils.launch(GlobalScope.INSTANCE, this.service.proxyScope, 0, new ReplaceOtherVpnCoroutine(this.service, null), 2, null);
            return Unit.INSTANCE;
        }
    }

    public final BaseVpnService service;

}
