/*
 * Coroutine body that takes a loaded ad from the repository, shows it in the given container for
 * adSlot, reports the outcome to SessionController, and writes into shownFlag whether an ad was
 * shown. create and invoke each build a fresh copy that carries the same repository, container,
 * slot and flag. invoke runs that copy straight through, because the body has no suspension point.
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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * 展示已加载的原生广告，并上报展示结果
 * */
@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$showUsageReportNativeAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class AdsUsageReportNativeAdAction extends SuspendLambda implements Function2<Object, Object, Object>  {
    
    public final AdsRepository repository;
    
    public final ViewGroup container;
    
    public final int adSlot;
    
    // Shared with the caller so it can read the outcome after the coroutine finishes; it is set to
    // true only when an ad was found.
    public final Ref.BooleanRef shownFlag;
    
    public AdsUsageReportNativeAdAction(AdsRepository repository, ViewGroup container, int adSlot, Ref.BooleanRef shownFlag, Continuation<? super AdsUsageReportNativeAdAction> completion){
        super(2, (Continuation) completion);
        this.repository = repository;
        this.container = container;
        this.adSlot = adSlot;
        this.shownFlag = shownFlag;
    }
    
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion){
        return (Continuation<Unit>) (Continuation) new AdsUsageReportNativeAdAction(repository, container, adSlot, shownFlag, (Continuation) completion);
    }
    
    @Override
    public Object invoke(Object scope, Object continuation){
        CoroutineScope dataScope = (CoroutineScope) scope;
        Continuation cont = (Continuation) continuation;
        return new AdsUsageReportNativeAdAction(repository, container, adSlot, shownFlag, cont).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object value){
        CoroutineUtils.throwOnFailure(value);
        AdsRepository repo = repository;
        boolean result = false;
        // When no loaded ad comes back, nothing is shown, but the report below still runs with
        // placeholder values.
        AdInstance loadedAd = AdsRepository.findLoadedAdDefaulted(repo, false, false, 3);
        if (loadedAd != null) {
            AdHelper.showAd(loadedAd, container, adSlot, null, null, false, false, 60, null);
        }
        SessionController instance = SessionController.instance;
        // SessionController is created lazily here under a class lock and checked again inside the
        // lock, so concurrent callers build it only once.
        if (instance == null) {
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi api = ServiceLocator.resolve(LogApi.class);
                    NetworkRepository noInstance = NetworkRepository.NO_INSTANCE;
                    NetworkRepository network = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(api, network, null);
                }
            }
        }
        SessionController sessionController = SessionController.instance;
        e0.v.c.j.c(sessionController);
        int slot = adSlot;
        // weight is -1 and status is 1 when no ad was found; otherwise both come from the ad.
        // Example: no ad gives reportConnectionEvent(adSlot, -1, null, 1), while an ad with weight
        // 5 and status 0 gives (adSlot, 5, its id, 0).
        int weight;
        if (loadedAd == null) {
            weight = -1;
        } else {
            int adWeight = loadedAd.getWeight();
            weight = new Integer(adWeight);
        }
        String adIdText = null;
        if (loadedAd != null) {
            adIdText = loadedAd.getAdId();
        }
        int status;
        if (loadedAd == null) {
            status = 1;
        } else {
            int adStatus = loadedAd.getStatus();
            status = new Integer(adStatus);
        }
        sessionController.reportConnectionEvent(slot, weight, adIdText, status);
        // The flag and the return value always agree: both are true exactly when an ad was handed
        // to showAd.
        Ref.BooleanRef flagRef = shownFlag;
        if (loadedAd != null) {
            result = true;
        }
        flagRef.element = result;
        return result;
    }
}
