/*
 * Holds the resume state of AdmobMediationAdaptiveBannerAd.setOriginRegion between suspensions:
 * the banner it works on, the last resume value and the state label.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdmobMediationAdaptiveBannerAd", f = "AdmobMediationAdaptiveBannerAd.kt", l = 125, m = "setOriginRegion")
public final class AdmobSetOriginRegionContinuation extends ContinuationImpl{
    
    public final AdmobMediationAdaptiveBannerAd bannerAd;
    
    public Object result;
    
    public int labelIndex;
    
    public AdmobSetOriginRegionContinuation(AdmobMediationAdaptiveBannerAd bannerAd, Continuation<? super AdmobSetOriginRegionContinuation> completion){
        super((Continuation) completion);
        this.bannerAd = bannerAd;
    }
    
    @Override
    public final Object invokeSuspend(Object value){
        result = value;
        // Under the Kotlin coroutine convention, setting the top label bit tells the re-entered
        // method that this frame is being resumed rather than freshly created.
        labelIndex |= 0x80000000;
        return AdmobMediationAdaptiveBannerAd.setOriginRegion(bannerAd, this);
    }
}
