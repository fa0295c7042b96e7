/*
 * Coroutine body that forwards a caller-built event name and parameter bundle to Firebase
 * Analytics unchanged. It builds no bundle of its own, so the caller decides every parameter.
 * create copies the name and bundle into a new instance, and invoke makes one and runs its body
 * immediately.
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

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogEvent$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Held by reference and passed on by create without copying, so whatever the bundle contains
    // when the body runs is what gets logged.
    public final Bundle bundle;
    public final String eventName;

    public FirebaseEventLambda(String eventName, Bundle bundle, Continuation<? super FirebaseEventLambda> continuation) {
        super(2, (Continuation) continuation);
        this.eventName = eventName;
        this.bundle = bundle;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FirebaseEventLambda(eventName, bundle, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object objArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> obj = (Continuation<? super Unit>) objArg;
        return ((FirebaseEventLambda) (Object) create(scope, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Extensions.throwOnFailure(value);
        FirebaseRepository firebaseRepository = FirebaseRepository.getInstance();
        FirebaseAnalytics firebaseAnalytics = firebaseRepository.getAnalytics();
        // When no analytics instance is available the event is discarded, and both paths complete
        // with Unit.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
