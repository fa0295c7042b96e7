package app.ads;

import android.view.ViewGroup;

import app.analysis.SessionController;
import app.analytics.api.LogApi;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;

/**
 * 展示已加载的原生广告，并上报展示结果
 * */
@e0.s.q.a.e(c = "com.miderex.lightsail.ads.AdsRepository$showUsageReportNativeAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class AdsUsageReportNativeAdAction extends e0.s.q.a.h implements e0.v.b.p  {
    
    public final AdsRepository repository;
    
    public final ViewGroup container;
    
    public final int adSlot;
    
    public final e0.v.c.o shownFlag;
    
    public AdsUsageReportNativeAdAction(AdsRepository repository, ViewGroup container, int adSlot, e0.v.c.o shownFlag, e0.s.g<? super AdsUsageReportNativeAdAction> completion){
        super(2, (e0.s.g) completion);
        this.repository = repository;
        this.container = container;
        this.adSlot = adSlot;
        this.shownFlag = shownFlag;
    }
    
    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion){
        return (e0.s.g<e0.o>) (e0.s.g) new AdsUsageReportNativeAdAction(repository, container, adSlot, shownFlag, (e0.s.g) completion);
    }
    
    @Override
    public Object h(Object scope, Object continuation){
        f0.a.k0_2 dataScope = (f0.a.k0_2) scope;
        e0.s.g cont = (e0.s.g) continuation;
        // Runs l at once on a fresh copy bound to the given continuation.
        return new AdsUsageReportNativeAdAction(repository, container, adSlot, shownFlag, cont).l(e0.o.a);
    }
    
    @Override
    public final Object l(Object value){
        // Stops here if the incoming value carries a failure, before any ad is shown or reported.
        CoroutineUtils.throwOnFailure(value);
        AdsRepository repo = repository;
        boolean result = false;
        // Only looks up an ad that is already loaded, and loads nothing. A null result means there
        // is no ad to show.
        AdInstance loadedAd = AdsRepository.findLoadedAdDefaulted(repo, false, false, 3);
        if (loadedAd != null) {
            CoroutineUtils.showAd(loadedAd, container, adSlot, null, null, false, false, 60, null);
        }
        SessionController instance = SessionController.instance;
        // Creates the shared SessionController on first use. The second null check inside the lock
        // stops two threads from each building one.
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
        int weight;
        // With no ad, the report carries weight -1, a null ad id and status 1.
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
        // shownFlag and the return value both say whether an ad was found, not whether showAd
        // succeeded.
        e0.v.c.o flagRef = shownFlag;
        if (loadedAd != null) {
            result = true;
        }
        flagRef.a = result;
        return result;
    }
}
