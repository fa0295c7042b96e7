package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Carries a call to AdmobMediationAdaptiveBannerAd.setOriginRegion. l stores the result, sets the
 * top bit of labelIndex and calls back in with this object.
 */
@DebugMetadata(c = "com.miderex.lightsail.ads.AdmobMediationAdaptiveBannerAd", f = "AdmobMediationAdaptiveBannerAd.kt", l = 125, m = "setOriginRegion")
public final class AdmobSetOriginRegionContinuation extends e0.s.q.a.c{
    
    public final AdmobMediationAdaptiveBannerAd bannerAd;
    
    public Object result;
    
    public int labelIndex;
    
    public AdmobSetOriginRegionContinuation(AdmobMediationAdaptiveBannerAd bannerAd, Continuation<? super AdmobSetOriginRegionContinuation> completion){
        super((Continuation) completion);
        this.bannerAd = bannerAd;
    }
    
    @Override
    public final Object l(Object value){
        result = value;
        labelIndex |= 0x80000000;
        return AdmobMediationAdaptiveBannerAd.setOriginRegion(bannerAd, this);
    }
}
