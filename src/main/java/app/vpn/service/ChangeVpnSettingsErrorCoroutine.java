/*
 * Reports state code 32 through the service's notifyState, taking an exception as input. create
 * copies the service into a fresh instance and keeps its argument in input. The suspend body and
 * the direct invoke path perform the same single notifyState call and return Unit.
 */
package app.vpn.service;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$changeVpnSettings$1$2", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class ChangeVpnSettingsErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create. invoke takes the same value from p1 instead.
    public Object input;
    public final BaseVpnService service;

    public ChangeVpnSettingsErrorCoroutine(BaseVpnService baseVpnService, Continuation<? super ChangeVpnSettingsErrorCoroutine> completion) {
        super(2, (Continuation) completion);
        this.service = baseVpnService;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        ChangeVpnSettingsErrorCoroutine changeVpnSettingsErrorCoroutine = new ChangeVpnSettingsErrorCoroutine(this.service, (Continuation) completion);
        changeVpnSettingsErrorCoroutine.input = value;
        return (Continuation<Unit>) (Continuation) changeVpnSettingsErrorCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed result goes through the CoroutineUtils failure check before the service is
        // touched.
        CoroutineUtils.throwOnFailure(result);
        Exception exc = (Exception) this.input;
        BaseVpnService baseVpnService = this.service;
        BaseVpnService baseVpnService2 = BaseVpnService.instance;
        // Code 32 is sent no matter which exception arrived in input.
        baseVpnService.notifyState(32);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Exception exc = (Exception) p1;
        Continuation continuation = (Continuation) p2;
        BaseVpnService baseVpnService = this.service;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        BaseVpnService baseVpnService2 = BaseVpnService.instance;
        baseVpnService.notifyState(32);
        return unit;
    }
}
