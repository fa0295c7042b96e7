/*
 * Logs a show_ads_event to Firebase Analytics with the scene, ad type, region count and region
 * captured at construction. invoke and invokeSuspend build the same bundle inline, so they must be
 * changed together. When no analytics object is available, the event is skipped. A null region is
 * replaced by the device's country code from DeviceInfo at logging time, not at construction.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import app.net.params.DeviceInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogShowAdsEvent$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ShowAdsEventLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    // create copies all four values unchanged. Only region may be null.
    public final int $adsType;
    public final String $region;
    public final int $regionCount;
    public final int $scene;

    public ShowAdsEventLogger(int scene, int adsType, String region, int regionCount, Continuation<? super ShowAdsEventLogger> completion) {
        super(2, (Continuation) completion);
        this.$scene = scene;
        this.$adsType = adsType;
        this.$region = region;
        this.$regionCount = regionCount;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowAdsEventLogger(this.$scene, this.$adsType, this.$region, this.$regionCount, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        // invoke copies the fields into locals first, then runs the body directly on this instance
        // without going through create.
        int scene = this.$scene;
        int adsType = this.$adsType;
        String region = this.$region;
        int regionCount = this.$regionCount;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        FirebaseRepository firebaseRepository = FirebaseRepository.NONE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // scene, ads_type and region_count are stored as ints in the bundle, not as strings.
            bundle.putInt("scene", scene);
            bundle.putInt("ads_type", adsType);
            bundle.putInt("region_count", regionCount);
            // Example: a null region on a device whose DeviceInfo country code is "DE" sends
            // region "DE". A region of "US" is sent as "US" on any device.
            bundle.putString("region", region == null ? DeviceInfo.INSTANCE.getCountryCode() : region);
            analytics.logEvent("show_ads_event", bundle);
        }
        return unit;
    }

    // Builds the same bundle with the same keys as invoke. Editing one without the other would
    // make the two entry points log different events.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AdsRepository.Companion companion = AdsRepository.Companion;
        String tag = AdsRepository.TAG;
        FirebaseRepository firebaseRepository = FirebaseRepository.NONE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            int scene = this.$scene;
            int adsType = this.$adsType;
            int regionCount = this.$regionCount;
            String region = this.$region;
            bundle.putInt("scene", scene);
            bundle.putInt("ads_type", adsType);
            bundle.putInt("region_count", regionCount);
            // The country-code fallback is looked up on each run, so it reflects the device state
            // at logging time.
            bundle.putString("region", region == null ? DeviceInfo.INSTANCE.getCountryCode() : region);
            analytics.logEvent("show_ads_event", bundle);
        }
        return Unit.INSTANCE;
    }
}
