/*
 * Defines a suspend block that takes a View but whose body does no work with it: it only rethrows
 * a failed resume result and then completes with Unit. create and invoke each construct a fresh
 * instance holding the same View. invoke runs the body immediately with Unit as the resume value,
 * so a launch finishes in one step without suspending.
 */
package app.home.fragment;

import android.view.View;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.LuckySpinFragment$initViews$2$1", f = "LuckySpinFragment.kt", l = {}, m = "invokeSuspend")
public final class LuckySpinInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;

    public LuckySpinInitCoroutine(View view, Continuation<? super LuckySpinInitCoroutine> gVar) {
        super(2, (Continuation) gVar);
        this.view = view;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new LuckySpinInitCoroutine(this.view, (Continuation) gVar);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return new LuckySpinInitCoroutine(this.view, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
