/*
 * Coroutine body, built on Kotlin's SuspendLambda, that carries a View but does nothing with it
 * when run. invoke builds a fresh instance through create and runs invokeSuspend with Unit, which
 * only passes the incoming result to CoroutineUtils.throwOnFailure and then completes with Unit.
 */
package app.location.activity.coroutine;

import android.view.View;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.location.ui.activity.LocationActivity$initView$5$1", f = "LocationActivity.kt", l = {}, m = "invokeSuspend")
public final class InitViewSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;


    public InitViewSuspendLambda(View view, Continuation<? super InitViewSuspendLambda> completion) {
        // Arity 2 matches the Function2 contract this lambda implements.
        super(2, (Continuation) completion);
        this.view = view;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InitViewSuspendLambda(view, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is ignored; only the second, the continuation, reaches the new
        // instance.
        return ((InitViewSuspendLambda) (Continuation) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
