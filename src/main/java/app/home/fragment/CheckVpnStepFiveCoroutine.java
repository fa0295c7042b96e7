/*
 * A suspend lambda that runs one step of the VPN check and posts the value 53 to the check view
 * model's checkNum. It keeps a reference to the fragment so it can reach that view model when it
 * runs.
 */
package app.home.fragment;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$5", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class CheckVpnStepFiveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckConnectionFragment fragment;

    public CheckVpnStepFiveCoroutine(CheckConnectionFragment fragment, Continuation<? super CheckVpnStepFiveCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckVpnStepFiveCoroutine(fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance through create and runs its body with Unit, so one
        // instance can be started more than once.
        return ((CheckVpnStepFiveCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // postValue hands the value to the main thread, so this step can run on any dispatcher.
        // Observers see 53 later rather than during this call.
        fragment.getCheckViewModel().checkNum.postValue(new Integer(53));
        return Unit.INSTANCE;
    }
}
