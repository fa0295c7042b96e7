/*
 * A suspend lambda for another step of the VPN check: it posts 43 to the check view model's
 * checkNum and then updates one row of the fragment's CheckConnectionAdapter. As with the other
 * steps, invoke builds a fresh copy through create before running the body.
 */
package app.home.fragment;

import app.ads.CoroutineUtils;
import app.connection.ui.CheckConnectionAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$4", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class CheckVpnStepFourCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckConnectionFragment fragment;

    public CheckVpnStepFourCoroutine(CheckConnectionFragment fragment, Continuation<? super CheckVpnStepFourCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckVpnStepFourCoroutine(fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((CheckVpnStepFourCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        fragment.getCheckViewModel().checkNum.postValue(new Integer(43));
        // Only position 3 and status 1 are passed as non-null values. The mask 4092 has its two
        // lowest bits clear and bits 2 through 11 set.
        CheckConnectionAdapter checkConnectionAdapter = fragment.adapter;
        // With no adapter, the lambda returns null instead of Unit, after checkNum has already
        // been posted.
        if (checkConnectionAdapter == null) {
            return null;
        }
        // Mark check item 3 as passed
        CheckConnectionAdapter.updateItemWithDefaults(checkConnectionAdapter, 3, new Integer(1), null, null, null, null, null, null, null, null, null, null, 4092);
        return Unit.INSTANCE;
    }
}
