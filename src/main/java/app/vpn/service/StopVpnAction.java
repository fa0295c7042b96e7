/*
 * Kotlin coroutine body that pushes a requested state to a BaseVpnService when the service's error
 * code allows it. The state to report comes from the constructor. create stores the invoking scope
 * in sourceValue on each fresh instance that invoke runs.
 */
package app.vpn.service;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$IToyVpnServiceInterfaceImpl$stopVpn$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StopVpnAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public StopVpnAction(BaseVpnService service, int value, Continuation<? super StopVpnAction> completion) {
        super(2, (Continuation) completion);
        this.service = service;
        this.newState = value;
    }

    @Override
    public final Continuation<Unit> create(Object source, Continuation<?> completion) {
        StopVpnAction action = new StopVpnAction(this.service, this.newState, (Continuation) completion);
        action.sourceValue = source;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((StopVpnAction) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineUtils.throwOnFailure(value);
        // sourceValue must be null or a CoroutineScope, or this cast throws.
        CoroutineScope scope = (CoroutineScope) this.sourceValue;
        int state = this.service.getErrorCode();
        // Only error codes 2 and 0 let the state through. For example, with code 2 and newState 5,
        // notifyState(5) runs; with code 1, nothing is reported.
        if (state == 2 || state == 0) {
            this.service.notifyState(this.newState);
        }
        return Unit.INSTANCE;
    }


    public Object sourceValue;

    public final BaseVpnService service;

    public final int newState;

}
