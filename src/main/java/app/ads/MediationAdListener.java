/*
 * Passes AdMob events for one mediation native ad on to analytics, the ad's listeners and session
 * reporting. Every click is logged and counted, and the ad unit screen is logged only on the ad's
 * first click. A load failure ends loading, tells each listener the ad failed and closed, destroys
 * the native ad, and reports the load time with the error code.
 */
package app.ads;

import app.analysis.AnalyticsLogger;
import app.analysis.SessionController;
import app.analytics.api.LogApi;
import app.datasource.AdStateStore;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.jvm.internal.Ref;

public final class MediationAdListener extends AdListener {
    public final AdmobMediationNativeAd mediationAd;
    public final String adUnitId;
    /**
     * Shared with the caller; it holds the load start in epoch milliseconds until onAdFailedToLoad
     * rewrites it as an elapsed duration.
     */
    public final Ref.LongRef startTime;

    public MediationAdListener(AdmobMediationNativeAd admobMediationNativeAd, String str, Ref.LongRef elapsed) {
        this.mediationAd = admobMediationNativeAd;
        this.adUnitId = str;
        this.startTime = elapsed;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        super.onAdClicked();
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        AdmobMediationNativeAd admobMediationNativeAd = this.mediationAd;
        analyticsLogger.logPair(admobMediationNativeAd.scene, admobMediationNativeAd.adType);
        AdStateStore adStateStore = AdStateStore.INSTANCE;
        adStateStore.addClick(1);
        AdsRepositoryFactory companion = AdsRepository.Companion;
        String str = AdsRepository.TAG;
        // compareAndSet flips the ad's clicked flag only once, so the screen log happens on the
        // first click even when clicks race.
        if (this.mediationAd.clicked.compareAndSet(false, true)) {
            analyticsLogger.logScreen(this.adUnitId);
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int i) {
        AdsRepositoryFactory companion = AdsRepository.Companion;
        String str = AdsRepository.TAG;
        AdmobMediationNativeAd admobMediationNativeAd = this.mediationAd;
        admobMediationNativeAd.loading = false;
        for (AdEventListener adEventListener : (Iterable<AdEventListener>) admobMediationNativeAd.getListeners()) {
            // Maps the code: 0 becomes 5, 3 becomes 1, and any other value becomes 2, so a code of
            // 2 stays 2. The unmapped code is what gets reported further down.
            adEventListener.onLoadedFailed(i != 0 ? i != 3 ? 2 : 1 : 5);
            adEventListener.onClosed(admobMediationNativeAd);
        }
        NativeAd nativeAd = this.mediationAd.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Nulled after destroy so the ad holds no reference to the released native ad.
        this.mediationAd.nativeAd = null;
        // Example: a start of 10000 and a failure at 13500 leave 3500 in the ref, and that value
        // is reported below.
        this.startTime.element = System.currentTimeMillis() - this.startTime.element;
        // Builds the shared SessionController on first use, checking again under the class lock
        // before creating it.
        if (SessionController.instance == null) {
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi resolve = ServiceLocator.resolve(LogApi.class);
                    NetworkRepository instance = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(resolve, instance, null);
                }
            }
        }
        SessionController sessionController = SessionController.instance;
        e0.v.c.j.c(sessionController);
        AdmobMediationNativeAd admobMediationNativeAd2 = this.mediationAd;
        // Reports the ad's own adUnitId, while the first-click log above uses the id given to this
        // listener.
        sessionController.reportRegionUsage(admobMediationNativeAd2.adType, this.startTime.element, i, admobMediationNativeAd2.adUnitId);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdImpression() {
        super.onAdImpression();
        AdsRepositoryFactory companion = AdsRepository.Companion;
        String str = AdsRepository.TAG;
    }
}
