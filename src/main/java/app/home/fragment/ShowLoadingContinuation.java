/*
 * Coroutine body that launches a SetUsedOnceAction built with true in the PreferencesKeys.INSTANCE
 * scope, then returns Unit.INSTANCE at once. The launched job is not awaited, so the end of this
 * body does not mean the action has finished. The body captures nothing, so create only wraps the
 * given continuation.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import app.ads.CoroutineUtils;
import app.datasource.PreferencesKeys;
import app.datasource.SetUsedOnceAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.HomeFragment$onSuccess$8", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowLoadingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowLoadingContinuation(Continuation<? super ShowLoadingContinuation> gVar) {
        super(2, (Continuation) gVar);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        return (Continuation<Unit>) (Continuation) new ShowLoadingContinuation((Continuation) gVar);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation gVar = (Continuation) obj2;
        if (gVar != null) {
            gVar.getContext();
        }
        Unit oVar = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(oVar);
        // Each run, through invoke or invokeSuspend, launches its own separate job.
        CoroutineUtils.launch(PreferencesKeys.INSTANCE, null, 0, new SetUsedOnceAction(true, null), 3, null);
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CoroutineUtils.launch(PreferencesKeys.INSTANCE, null, 0, new SetUsedOnceAction(true, null), 3, null);
        return Unit.INSTANCE;
    }
}
