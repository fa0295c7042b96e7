/*
 * Re-posts the foreground notification with the service's contentIntent, but only when both
 * enableNotification and daemonNotification are true. invokeSuspend and invoke run the same check.
 * With either flag false, nothing is posted and Unit is returned.
 */
package app.vpn.service;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$stopVpn$2$2$3", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StopVpnRestartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseVpnService service;

    public StopVpnRestartCoroutine(BaseVpnService baseVpnService, Continuation<? super StopVpnRestartCoroutine> completion) {
        super(2, (Continuation) completion);
        this.service = baseVpnService;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new StopVpnRestartCoroutine(this.service, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        BaseVpnService baseVpnService = BaseVpnService.instance;
        // Both flags must hold. For example, enableNotification true with daemonNotification false
        // skips the call entirely.
        if (this.service.enableNotification && this.service.daemonNotification) {
            BaseVpnService baseVpnService2 = this.service;
            // contentIntent is read from the service at call time and passed to
            // startForegroundNotification.
            baseVpnService2.startForegroundNotification(baseVpnService2.contentIntent);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Continuation continuation = (Continuation) p2;
        BaseVpnService baseVpnService = this.service;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        BaseVpnService baseVpnService2 = BaseVpnService.instance;
        if (baseVpnService.enableNotification && baseVpnService.daemonNotification) {
            baseVpnService.startForegroundNotification(baseVpnService.contentIntent);
        }
        return unit;
    }
}
