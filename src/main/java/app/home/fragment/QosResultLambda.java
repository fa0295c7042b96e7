/*
 * Coroutine body that publishes a QoS outcome code to the fragment view model's qosResult, based
 * on two flags captured at construction. create copies the fragment and both flags into a new
 * instance, and invoke runs it with Unit and returns the result cast to Unit.
 */
package app.home.fragment;

import app.ads.KotlinUtils;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpnQos$3", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class QosResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckConnectionFragment2 fragment;
    // Checked first when choosing the code; useFallback matters only when this is false.
    public final boolean isAvailable;
    public final boolean useFallback;
    public QosResultLambda(CheckConnectionFragment2 fragment, boolean valueIsAvailable,
        boolean useFallbackFlag, kotlin.coroutines.Continuation<? super QosResultLambda> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
        isAvailable = valueIsAvailable;
        useFallback = useFallbackFlag;
    }
    @Override
    public Object invoke(Object obj, Object obj2) {
        QosResultLambda lambda = (QosResultLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation<?>) obj2);
        Unit result = (Unit) lambda.invokeSuspend(Unit.INSTANCE);
        return result;
    }
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        QosResultLambda lambda = new QosResultLambda(fragment, isAvailable, useFallback, (kotlin.coroutines.Continuation<? super QosResultLambda>) completion);
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) lambda;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        KotlinUtils.throwOnFailure(result);
        // Availability takes priority: isAvailable true gives 31 whatever useFallback is.
        // Otherwise, useFallback false gives 34 and useFallback true gives 32; for example,
        // isAvailable false with useFallback true yields 32.
        fragment.getViewModel().qosResult.setValue(isAvailable ? 31 :
                !useFallback ? 34 : 32);
        Unit u = Unit.INSTANCE;
        return u;
    }
}
