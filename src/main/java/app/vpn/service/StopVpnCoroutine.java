/*
 * Shows a "Disconnecting..." notification for the service, but only when both enableNotification
 * and daemonNotification are set; otherwise it does nothing and returns Unit. create gives each
 * launch a new instance on the same service and invokeSuspend runs the body. invoke repeats the
 * same check and call inline on this instance.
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

@DebugMetadata(c = "com.miderex.core.BaseVpnService$stopVpn$2$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StopVpnCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Service whose flags are checked and whose contentIntent the notification reuses.
    public final BaseVpnService vpnService;

    public StopVpnCoroutine(BaseVpnService service, Continuation<? super StopVpnCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.vpnService = service;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StopVpnCoroutine(this.vpnService, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        BaseVpnService baseVpnService = this.vpnService;
        if (baseVpnService.enableNotification && baseVpnService.daemonNotification) {
            PendingIntent contentIntent = baseVpnService.contentIntent;
            // The cast requires the service to be an AppVpnService; any other BaseVpnService
            // subclass fails here with a ClassCastException.
            AppVpnService service = (AppVpnService) baseVpnService;
            // Mask 4 sets bit 2, so the third parameter takes its default value and the false
            // passed here is ignored.
            BaseVpnService.showNotification$default(service, contentIntent, "Disconnecting...", false, 4, null);
        }
        return Unit.INSTANCE;
    }

    // Runs the body directly on this instance instead of creating a new continuation
    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        BaseVpnService baseVpnService = this.vpnService;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // Same gate as invokeSuspend: with either flag off, no notification is shown.
        if (baseVpnService.enableNotification && baseVpnService.daemonNotification) {
            PendingIntent contentIntent = baseVpnService.contentIntent;
            BaseVpnService.showNotification$default((AppVpnService) baseVpnService, contentIntent, "Disconnecting...", false, 4, null);
        }
        return unit;
    }
}
