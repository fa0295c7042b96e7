package app.ads;

import app.home.VpnController;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Posts a code for the loaded ad to adTypeLive. The code is -1 when the VPN is not connected or no
 * usable ad exists, otherwise 4.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.ads.AdsRepository$toastNativeAdsPlaceHolder$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class ToastNativeAdsPlaceHolderContinuation extends e0.s.q.a.h implements e0.v.b.p  {
    
    public final AdsRepository repository;
    
    public ToastNativeAdsPlaceHolderContinuation(AdsRepository repository, e0.s.g<? super ToastNativeAdsPlaceHolderContinuation> completion){
        super(2, (e0.s.g) completion);
        this.repository = repository;
    }
    
    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion){
        return (e0.s.g<e0.o>) (e0.s.g) new ToastNativeAdsPlaceHolderContinuation(repository, (e0.s.g) completion);
    }
    
    @Override
    public Object h(Object scope, Object cont){
        f0.a.k0_2 dataScope = (f0.a.k0_2) scope;
        e0.s.g completion = (e0.s.g) cont;
        ToastNativeAdsPlaceHolderContinuation instance = new ToastNativeAdsPlaceHolderContinuation(repository, completion);
        e0.o unit = e0.o.a;
        // The result of l is dropped, so callers always get unit.
        instance.l(unit);
        return unit;
    }
    
    @Override
    public final Object l(Object value){
        CoroutineUtils.throwOnFailure(value);
        AdsRepository repo = repository;
        int videoFlag = 0;
        AdInstance loadedAd = AdsRepository.findLoadedAdDefaulted(repo, false, false, 2);
        // Creates the shared VpnController on first use. The second null check inside the lock
        // stops two threads from each building one.
        VpnController instance = VpnController.instance;
        if (instance == null) {
            synchronized (VpnController.class) {
                if (VpnController.instance == null) {
                    VpnController.instance = new VpnController(null);
                }
            }
        }
        VpnController vpn = VpnController.instance;
        e0.v.c.j.c(vpn);
        if (!vpn.isVpnConnected()) {
            repo.adTypeLive.j(new Integer(-1));
        } else if ((loadedAd == null || loadedAd.getPriority() != 0 ? null : 1) != null && loadedAd.getAd() != null) {
            // Priority 0 expects a Google Mobile Ads NativeAd. Any other object skips the video
            // check, and 4 is still posted.
            Object candidate = loadedAd.getAd();
            NativeAd nativeAd = null;
            Object nativeHolder = null;
            if (candidate instanceof NativeAd) {
                nativeAd = (NativeAd) candidate;
                nativeHolder = nativeAd;
            }
            if (nativeHolder != null) {
                MediaContent mediaContent = nativeAd.getMediaContent();
                if (mediaContent != null && mediaContent.hasVideoContent()) {
                    videoFlag = 1;
                }
            }
            repo.adTypeLive.j(videoFlag != 0 ? new Integer(4) : new Integer(4));
        } else if ((loadedAd == null || loadedAd.getPriority() != 1 ? null : 1) != null && loadedAd.getAd() != null) {
            // Priority 1 expects an Audience Network native ad. Any other object counts as
            // non-video, and 4 is still posted.
            Object candidate = loadedAd.getAd();
            com.facebook.ads.NativeAd facebookAd;
            if (candidate instanceof com.facebook.ads.NativeAd) {
                facebookAd = (com.facebook.ads.NativeAd) candidate;
            } else {
                facebookAd = null;
            }
            int videoType = (facebookAd != null ? facebookAd.getAdCreativeType() : null) == com.facebook.ads.NativeAd.AdCreativeType.VIDEO ? 1 : 0;
            repo.adTypeLive.j(videoType != 0 ? new Integer(4) : new Integer(4));
        } else {
            repo.adTypeLive.j(new Integer(-1));
        }
        return e0.o.a;
    }
}
