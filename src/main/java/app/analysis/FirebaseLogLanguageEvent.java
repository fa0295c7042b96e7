/*
 * Logs one Firebase Analytics event whose Bundle carries a single string under "name", with the
 * event name chosen by the caller. It fetches FirebaseAnalytics from the FirebaseRepository
 * singleton and does nothing when that is null, so an event fired while analytics is unavailable
 * is lost. invoke and invokeSuspend do the same work.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogLanguage$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseLogLanguageEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    // Used as the Firebase event name.
    public final String $eventName;
    // Stored under the "name" key; a null value goes into the Bundle as a null string.
    public final String $name;

    public FirebaseLogLanguageEvent(String str, String str2, Continuation<? super FirebaseLogLanguageEvent> continuation) {
        super(2, (Continuation) continuation);
        this.$eventName = str;
        this.$name = str2;
    }

    @Override // Function2
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        String str = this.$eventName;
        String str2 = this.$name;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseRepository.Companion companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // There is no retry or queue: when analytics is null, the event is not recorded anywhere.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name", str2);
            analytics.logEvent(str, bundle);
        }
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository.Companion companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            String str = this.$eventName;
            Bundle bundle = new Bundle();
            bundle.putString("name", this.$name);
            analytics.logEvent(str, bundle);
        }
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies both captured strings into a new instance for the given continuation.
        return (Continuation<Unit>) (Continuation) new FirebaseLogLanguageEvent(this.$eventName, this.$name, (Continuation) continuation);
    }
}
