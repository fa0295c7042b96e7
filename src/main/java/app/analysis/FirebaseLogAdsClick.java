package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends an "ads_click" analytics event with scene and type as int values. h runs the same body
 * inline and l runs it on resumption.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogAdsClick$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseLogAdsClick extends e0.s.q.a.h implements e0.v.b.p {
    public final int scene;
    public final int type;

    public FirebaseLogAdsClick(int scene, int type, e0.s.g<? super FirebaseLogAdsClick> completion) {
        super(2, completion);
        this.scene = scene;
        this.type = type;
    }

    @Override
    public Object h(Object scope, Object continuation) {
        e0.s.g completion = (e0.s.g) continuation;
        int sceneI = scene;
        int typeI = type;
        if (completion != null) {
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // When no analytics instance is available, the event is dropped. It is not queued or
        // retried.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("scene", sceneI);
            bundle.putInt("type", typeI);
            analytics.a("ads_click", bundle);
        }
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            int sceneI = scene;
            int typeI = type;
            bundle.putInt("scene", sceneI);
            bundle.putInt("type", typeI);
            analytics.a("ads_click", bundle);
        }
        return e0.o.a;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion) {
        // The first argument is ignored. The copy keeps scene and type and is bound to the new
        // completion.
        return (e0.s.g<e0.o>) (e0.s.g) new FirebaseLogAdsClick(scene, type, (e0.s.g) completion);
    }
}
