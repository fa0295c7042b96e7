/*
 * Kotlin coroutine body that records the enabled flag and then schedules a settings change on a
 * BaseVpnService. invokeSuspend writes the flag into the static BaseVpnService.serviceStarted,
 * which every service instance shares. It then hands ChangeSettingsCoroutine, built from the
 * enabled flag, the service and the secure flag, to the service's launchTask.
 */
package app.vpn.service;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$smoothCasting$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class SmoothCastingAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public SmoothCastingAction(boolean enabled, BaseVpnService service, boolean secure, Continuation<? super SmoothCastingAction> completion) {
        super(2, (Continuation) completion);
        this.enabled = enabled;
        this.service = service;
        this.secure = secure;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SmoothCastingAction(this.enabled, this.service, this.secure, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SmoothCastingAction) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineUtils.throwOnFailure(value);
        boolean enabled = this.enabled;
        // The static flag is written before the task is handed to launchTask, so it already holds
        // the new value when the task is created.
        BaseVpnService.serviceStarted = enabled;
        BaseVpnService service = this.service;
        service.launchTask(new ChangeSettingsCoroutine(enabled, service, this.secure, null));
        return Unit.INSTANCE;
    }

    public final boolean enabled;

    public final BaseVpnService service;

    public final boolean secure;

}
