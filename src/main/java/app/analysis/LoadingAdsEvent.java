/*
 * Sends the Firebase event "loading_ads_event" with an int type, an int code, a long duration and
 * a string region taken from the launch arguments. It fetches FirebaseAnalytics from the
 * FirebaseRepository singleton and logs only when that instance is present, otherwise returning
 * without effect. invoke and invokeSuspend put the same four values.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdsRepository;
import app.ads.AdsRepositoryFactory;
import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogLoadingAdsEvent$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LoadingAdsEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stored with putInt under "type".
    public final int $type;
    public final String $region;
    // Kept as a long and written with putLong, so values beyond the int range are kept.
    public final long $duration;
    // Stored with putInt under "code".
    public final int $code;

    public LoadingAdsEvent(int type, String region, long duration, int code, Continuation<? super LoadingAdsEvent> continuation) {
        super(2, (Continuation) continuation);
        this.$type = type;
        this.$region = region;
        this.$duration = duration;
        this.$code = code;
    }

    @Override // Function2
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        int type = this.$type;
        String region = this.$region;
        long duration = this.$duration;
        int code = this.$code;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        AdsRepositoryFactory adsCompanion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        FirebaseRepository.Companion companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // Example: type 1, code 0, duration 2500 and region "US" give a Bundle of type=1, code=0,
        // duration=2500 and region="US". A null region is stored as a null string.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("code", code);
            bundle.putLong("duration", duration);
            bundle.putString("region", region);
            analytics.logEvent("loading_ads_event", bundle);
        }
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Same event as invoke, with the values read from fields inside the analytics check.
        CoroutineUtils.throwOnFailure(obj);
        AdsRepositoryFactory adsCompanion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        FirebaseRepository.Companion companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            int type = this.$type;
            int code = this.$code;
            long duration = this.$duration;
            String region = this.$region;
            bundle.putInt("type", type);
            bundle.putInt("code", code);
            bundle.putLong("duration", duration);
            bundle.putString("region", region);
            // The event name is fixed; only the Bundle values vary between calls.
            analytics.logEvent("loading_ads_event", bundle);
        }
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies all four captured values into a new instance for the given continuation.
        return (Continuation<Unit>) (Continuation) new LoadingAdsEvent(this.$type, this.$region, this.$duration, this.$code, (Continuation) continuation);
    }
}
