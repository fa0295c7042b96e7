/*
 * Kotlin coroutine body that reports state 32 to a BaseVpnService. create stores its first
 * argument in failure, and invoke passes its own first argument there. Each run therefore carries
 * the value it was invoked with.
 */
package app.vpn.service;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$startLocalServersIfPossible$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StartLocalServersErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public StartLocalServersErrorAction(BaseVpnService service, Continuation<? super StartLocalServersErrorAction> completion) {
        super(2, (Continuation) completion);
        this.service = service;
    }


    @Override
    public final Continuation<Unit> create(Object sourceValue, Continuation<?> completion) {
        StartLocalServersErrorAction action = new StartLocalServersErrorAction(this.service, (Continuation) completion);
        action.failure = sourceValue;
        return (Continuation<Unit>) (Continuation) action;
    }


    @Override
    public Object invoke(Object other, Object completion) {
        return ((StartLocalServersErrorAction) (Object) create(other, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineUtils.throwOnFailure(value);
        // failure must be null or an Exception; any other type makes this cast throw
        // ClassCastException before the state is reported.
        Exception exception = (Exception) this.failure;
        // State 32 is reported on every run that gets past the cast, whatever failure holds.
        service.notifyState(32);
        return Unit.INSTANCE;
    }

    public Object failure;

    public final BaseVpnService service;

}
