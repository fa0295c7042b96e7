/*
 * Coroutine body that shows an interstitial at the fixed placement 10: it takes an ad from
 * pickInterstitialAd, attaches the listener, shows the ad, reports the outcome to the shared
 * SessionController and, when an ad was picked, clears the repository's isActive flag. When no ad
 * is found it calls the listener's onDismiss itself, so a caller waiting on dismissal still
 * proceeds. The chosen ad, or null, is left in adRef for the launching code.
 */
package app.ads;

import app.analysis.SessionController;
import app.analytics.api.LogApi;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$showGiveawayPremiumServersInterstitialAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class ShowGiveawayPremiumServersInterstitialAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef<AdInstance> adRef;
    public final AdsRepository repository;
    // May be null; it is null-checked only before onDismiss, and addListener receives it as it is.
    public final AdEventAdapter listener;

    public ShowGiveawayPremiumServersInterstitialAction(Ref.ObjectRef<AdInstance> adRef, AdsRepository adsRepository, AdEventAdapter adEventAdapter, Continuation<? super ShowGiveawayPremiumServersInterstitialAction> completion) {
        super(2, (Continuation) completion);
        this.adRef = adRef;
        this.repository = adsRepository;
        this.listener = adEventAdapter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowGiveawayPremiumServersInterstitialAction(this.adRef, this.repository, this.listener, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> completion = (Continuation<? super Unit>) completionArg;
        return ((ShowGiveawayPremiumServersInterstitialAction) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // Unlike the other interstitial actions, no selection flags are passed here;
        // pickInterstitialAd chooses on its own.
        this.adRef.element = this.repository.pickInterstitialAd();
        AdInstance adInstance = this.adRef.element;
        if (adInstance != null) {
            adInstance.addListener(this.listener);
        }
        AdInstance adInstance2 = this.adRef.element;
        if (adInstance2 != null) {
            // Placement 10 is written here and again in the report below, so both must change
            // together.
            AdHelper.showDefault$default(adInstance2, null, 10, null, null, false, false, 61, null);
        }
        // Creates the shared session controller on first use
        SessionController instance = SessionController.instance;
        if (instance == null) {
            // The second null check under the lock stops two racing callers from both creating a
            // SessionController.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.create(LogApi.class);
                    NetworkRepository defaultRepository = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController sessionController = SessionController.instance;
        Intrinsics.checkNotNull(sessionController);
        // With no ad this reports (10, -1, null, 1).
        sessionController.reportConnectionEvent(10, this.adRef.element == null ? -1 : this.adRef.element.getWeight(), this.adRef.element == null ? null : this.adRef.element.getAdUnitId(), this.adRef.element == null ? 1 : this.adRef.element.getStatus());
        // No ad to show: let the caller continue as if it had been dismissed
        if (this.adRef.element == null) {
            AdEventAdapter listener = this.listener;
            if (listener != null) {
                // onDismiss is called here only in the no-ad case; when an ad exists, this body
                // never calls it.
                listener.onDismiss();
            }
        }
        if (this.adRef.element != null) {
            // The flag goes from true to false only when an ad was picked; otherwise it keeps its
            // value.
            this.repository.isActive.compareAndSet(true, false);
        }
        return Unit.INSTANCE;
    }
}
