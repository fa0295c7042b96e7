/*
 * Coroutine body that records, as the Firebase user property "has_gaid", whether the given flag
 * was true. create copies the flag into a new instance tied to a continuation, and invoke
 * constructs one and runs invokeSuspend at once. The body never suspends.
 */
package app.analysis;

import app.remote.firebase.FirebaseRepository;
import app.util.Extensions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$onGaidReady$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class GaidReadyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // The only captured value; create copies it unchanged into each new instance.
    public final boolean gaidFound;

    public GaidReadyLambda(boolean gaidFound, Continuation<? super GaidReadyLambda> continuation) {
        super(2, (Continuation) continuation);
        this.gaidFound = gaidFound;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GaidReadyLambda(gaidFound, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object objArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> obj = (Continuation<? super Unit>) objArg;
        return ((GaidReadyLambda) (Object) create(scope, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Extensions.throwOnFailure(value);
        // Passed as text: the string "1" when gaidFound is true and "0" otherwise.
        FirebaseRepository.getInstance().setUserProperty("has_gaid", gaidFound ? "1" : "0");
        return Unit.INSTANCE;
    }
}
