/*
 * Coroutine body that logs a named Firebase Analytics event whose only parameter is an integer
 * "source". The event name and source are captured at construction. create captures them again
 * into a fresh instance bound to the supplied continuation, and invoke builds that instance and
 * runs invokeSuspend in the same call.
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

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogEventSource$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseSourceEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String eventName;
    // Sent as an int under the key "source", unlike the "count" event, which sends its source as a
    // string.
    public final int source;

    public FirebaseSourceEventLambda(String eventName, int source, Continuation<? super FirebaseSourceEventLambda> continuation) {
        super(2, (Continuation) continuation);
        this.eventName = eventName;
        this.source = source;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FirebaseSourceEventLambda(eventName, source, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object objArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> obj = (Continuation<? super Unit>) objArg;
        return ((FirebaseSourceEventLambda) (Object) create(scope, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Extensions.throwOnFailure(value);
        FirebaseRepository firebaseRepository = FirebaseRepository.getInstance();
        FirebaseAnalytics firebaseAnalytics = firebaseRepository.getAnalytics();
        // Skips logging when FirebaseRepository has no analytics object. A new bundle is built on
        // each run, so repeated runs never share parameters.
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("source", source);
            firebaseAnalytics.logEvent(eventName, bundle);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
