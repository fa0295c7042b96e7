package app.ads.fragment;

import com.miderex.lightsail.location.model.CityWithOneServerVo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.ads.CoroutineUtils;

/**
 * The coroutine block the Java click handlers launch for the auto row's synthetic city: it runs updateCityStateCoroutine.
 */
public final class UpdateCityStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FreeServersFragment fragment;
    public int label;

    public UpdateCityStateCoroutine(FreeServersFragment fragment, Continuation<? super UpdateCityStateCoroutine> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateCityStateCoroutine(this.fragment, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((UpdateCityStateCoroutine) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            CoroutineUtils.throwOnFailure(result);
            this.label = 1;
            Object value = UpdateCityStateCoroutineKt.updateCityStateCoroutine(this.fragment, this);
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return value;
            }
        } else {
            CoroutineUtils.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
