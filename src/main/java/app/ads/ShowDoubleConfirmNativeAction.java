/*
 * Coroutine body that places a native ad into a given ViewGroup: it takes an ad from the
 * repository's pickNativeAd, attaches the listener, shows the ad inside container for placementId,
 * reports the outcome to the shared SessionController and records in resultHolder whether an ad
 * was found. Unlike the interstitial actions, it returns that flag as a Boolean instead of Unit
 * and leaves the repository's isActive flag alone.
 */
package app.ads;

import android.view.ViewGroup;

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

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$showDoubleConfirmNativeAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class ShowDoubleConfirmNativeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewGroup container;
    // Set to true when an ad was picked and to false otherwise, so the launcher can read the
    // outcome after the body runs.
    public final Ref.BooleanRef resultHolder;
    public final AdEventAdapter listener;
    public final AdsRepository repository;
    public final int placementId;

    public ShowDoubleConfirmNativeAction(AdsRepository adsRepository, AdEventAdapter adEventAdapter, ViewGroup viewGroup, int placementId, Ref.BooleanRef resultHolder, Continuation<? super ShowDoubleConfirmNativeAction> completion) {
        super(2, (Continuation) completion);
        this.repository = adsRepository;
        this.listener = adEventAdapter;
        this.container = viewGroup;
        this.placementId = placementId;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowDoubleConfirmNativeAction(this.repository, this.listener, this.container, this.placementId, this.resultHolder, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        // The completion is typed for a Boolean result, matching the value invokeSuspend returns.
        Continuation<? super Boolean> completion = (Continuation<? super Boolean>) completionArg;
        return ((ShowDoubleConfirmNativeAction) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // The ad is kept only in a local; besides the return value, resultHolder is the only
        // outcome the launcher gets.
        AdInstance adInstance = this.repository.pickNativeAd();
        if (adInstance != null) {
            adInstance.addListener(this.listener);
        }
        if (adInstance != null) {
            // Unlike the interstitial actions, the container is passed as the view to show in, and
            // the fifth argument is true.
            AdHelper.showDefault$default(adInstance, this.container, this.placementId, null, null, true, false, 44, null);
        }
        // Creates the shared session controller on first use
        SessionController instance = SessionController.instance;
        if (instance == null) {
            // Checked again under the class lock so only one caller builds the controller.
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
        // With no ad, the report carries weight -1, a null ad unit id and status 1.
        sessionController.reportConnectionEvent(this.placementId, adInstance == null ? -1 : adInstance.getWeight(), adInstance == null ? null : adInstance.getAdUnitId(), adInstance == null ? 1 : adInstance.getStatus());
        // For example, a found ad sets resultHolder to true and returns Boolean.TRUE; no ad gives
        // false in both places.
        Boolean bool = this.resultHolder.element = adInstance != null;
        return bool;
    }
}
