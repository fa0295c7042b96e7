/*
 * Sends an "ads_click" analytics event carrying the scene and type integers given at construction.
 * invoke runs the body directly with the caller's continuation, and invokeSuspend does the same
 * work when the coroutine is resumed. create copies the captured values into a fresh instance.
 * When the analytics object is absent, nothing is logged and Unit is still returned.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogAdsClick$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseLogAdsClick extends SuspendLambda implements Function2<Object, Object, Object> {
    // Copied unchanged into the event bundle, together with type.
    public final int scene;
    public final int type;

    public FirebaseLogAdsClick(int scene, int type, Continuation<? super FirebaseLogAdsClick> completion) {
        super(2, (Continuation) completion);
        this.scene = scene;
        this.type = type;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        int sceneI = scene;
        int typeI = type;
        // A null continuation is tolerated, and its context is only read when one is given.
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // A null analytics instance skips the event without raising an error.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("scene", sceneI);
            bundle.putInt("type", typeI);
            analytics.logEvent("ads_click", bundle);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is passed to CoroutineUtils.throwOnFailure before any logging, so the event
        // is sent only if that call returns normally.
        CoroutineUtils.throwOnFailure(result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            int sceneI = scene;
            int typeI = type;
            bundle.putInt("scene", sceneI);
            bundle.putInt("type", typeI);
            analytics.logEvent("ads_click", bundle);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Binds a new instance with the same scene and type to the given completion; the value
        // argument is ignored.
        return (Continuation<Unit>) (Continuation) new FirebaseLogAdsClick(scene, type, (Continuation) completion);
    }
}
