/*
 * Resume frame for AdmobMediationAdaptiveBannerAd.safeLoadAds that keeps the banner, two argument
 * slots, the last resume value and the state label between suspensions.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdmobMediationAdaptiveBannerAd", f = "AdmobMediationAdaptiveBannerAd.kt", l = 110, m = "safeLoadAds")
public final class SafeLoadAdsContinuation2 extends ContinuationImpl{
    
    public final AdmobMediationAdaptiveBannerAd bannerAd;
    
    public Object secondArg;
    
    public Object firstArg;
    
    public Object result;
    
    public int labelIndex;
    
    public SafeLoadAdsContinuation2(AdmobMediationAdaptiveBannerAd bannerAd, Continuation<? super SafeLoadAdsContinuation2> completion){
        super((Continuation) completion);
        this.bannerAd = bannerAd;
    }
    
    @Override
    public final Object invokeSuspend(Object rawResult){
        this.result = rawResult;
        // The top label bit marks a resumed frame under the Kotlin coroutine convention;
        // safeLoadAds is re-entered with null as its middle parameter and this frame as its
        // continuation.
        labelIndex |= 0x80000000;
        return AdmobMediationAdaptiveBannerAd.safeLoadAds(bannerAd, null, this);
    }
}
