/*
 * Coroutine body that shows an interstitial on the coming-back path: it picks an ad from the
 * repository, attaches the given listener, shows the ad for the given placement and reports the
 * outcome to the shared SessionController. The picked ad, or null, is written into adRef, a holder
 * shared with the code that launched the coroutine, so that code can read which ad was chosen.
 * Nothing in the body suspends, so invoke runs it to the end in one call.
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

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$showComingBackInterstitialAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class ShowComingBackInterstitialAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holder shared with the launcher; each run of this body replaces its element.
    public final Ref.ObjectRef<AdInstance> adRef;
    public final AdsRepository repository;
    public final AdEventAdapter listener;
    public final int placementId;

    public ShowComingBackInterstitialAction(Ref.ObjectRef<AdInstance> adRef, AdsRepository adsRepository, AdEventAdapter adEventAdapter, int placementId, Continuation<? super ShowComingBackInterstitialAction> completion) {
        super(2, (Continuation) completion);
        this.adRef = adRef;
        this.repository = adsRepository;
        this.listener = adEventAdapter;
        this.placementId = placementId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return new ShowComingBackInterstitialAction(this.adRef, this.repository, this.listener, this.placementId, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> completion = (Continuation<? super Unit>) completionArg;
        return ((ShowComingBackInterstitialAction) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // A null result means no ad was available; every later step then skips showing and reports
        // the empty case.
        this.adRef.element = AdsRepository.pickAdDefaulted$default(this.repository, true, true, false, 4);
        AdInstance adInstance = this.adRef.element;
        if (adInstance != null) {
            adInstance.addListener(this.listener);
        }
        AdInstance adInstance2 = this.adRef.element;
        if (adInstance2 != null) {
            AdHelper.showDefault$default(adInstance2, null, this.placementId, null, null, false, false, 61, null);
        }
        // Creates the shared session controller on first use
        SessionController instance = SessionController.instance;
        // The second null check inside the lock stops two racing callers from both building a
        // SessionController.
        if (instance == null) {
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.create(LogApi.class);
                    NetworkRepository defaultRepository = NetworkRepository.INSTANCE;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController sessionController = SessionController.instance;
        Intrinsics.checkNotNull(sessionController);
        // With no ad, the report carries weight -1, ad unit id null and status 1; with an ad, it
        // carries that ad's own weight, ad unit id and status.
        sessionController.reportConnectionEvent(this.placementId, this.adRef.element == null ? -1 : this.adRef.element.getWeight(), this.adRef.element == null ? null : this.adRef.element.getAdUnitId(), this.adRef.element == null ? 1 : this.adRef.element.getStatus());
        if (this.adRef.element != null) {
            // Clears isActive only if it is currently true; when no ad was picked the flag keeps
            // its value.
            this.repository.isActive.compareAndSet(true, false);
        }
        return Unit.INSTANCE;
    }
}
