/*
 * Coroutine body that logs a Firebase Analytics "count" event carrying a single string parameter
 * named "source". A caller supplies the source and a continuation. create copies the captured
 * source into a fresh instance, and invoke makes one and runs invokeSuspend straight away without
 * suspending.
 */
package app.analysis;

import android.os.Bundle;

import app.remote.firebase.FirebaseRepository;
import app.util.Extensions;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogCount$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseCountLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Put into the bundle as is, so a null source goes into the bundle as a null string value.
    public final String source;

    public FirebaseCountLambda(String source, Continuation<? super FirebaseCountLambda> continuation) {
        super(2, (Continuation) continuation);
        this.source = source;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FirebaseCountLambda(source, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object objArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> obj = (Continuation<? super Unit>) objArg;
        return ((FirebaseCountLambda) (Object) create(scope, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Extensions.throwOnFailure(value);
        FirebaseRepository firebaseRepository = FirebaseRepository.getInstance();
        FirebaseAnalytics firebaseAnalytics = firebaseRepository.getAnalytics();
        // The analytics handle from FirebaseRepository can be null; in that case no event is sent
        // and the body still completes with Unit.
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            firebaseAnalytics.logEvent("count", bundle);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
