/*
 * Kotlin coroutine body that shows a "Connecting..." notification for a BaseVpnService. invoke
 * builds a fresh instance through create and runs invokeSuspend with Unit as the resume value. The
 * notification appears only when the service's enableNotification and daemonNotification flags are
 * both true. Otherwise the body does nothing and still returns Unit.
 */
package app.vpn.service;

import android.app.PendingIntent;

import app.ads.CoroutineUtils;

import com.miderex.lightsail.AppVpnService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$replaceOtherVpn$1$8", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class NotifyConnectingAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public NotifyConnectingAction(BaseVpnService service, Continuation<? super NotifyConnectingAction> completion) {
        super(2, (Continuation) completion);
        this.service = service;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new NotifyConnectingAction(this.service, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((NotifyConnectingAction) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        BaseVpnService service = this.service;
        // enableNotification is set from the bypassMode argument of ConnectVpnAction, so a
        // connection started with bypassMode false suppresses this notification.
        if (service.enableNotification && service.daemonNotification) {
            PendingIntent pendingIntent = service.contentIntent;
            BaseVpnService.showNotification$default((AppVpnService) service, pendingIntent, "Connecting...", false, 4, null);
        }
        return Unit.INSTANCE;
    }

    public final BaseVpnService service;

}
