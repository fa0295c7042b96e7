/*
 * Resume frame for NativeAdController.setOriginRegion that keeps the controller, the last resume
 * value and the state label between suspensions.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.ads.HarbourNativeAd", f = "HarbourNativeAd.kt", l = 97, m = "setOriginRegion")
public final class NativeAdOriginRegionContinuation extends ContinuationImpl{
    
    public final NativeAdController nativeAd;
    
    public Object result;
    
    public int labelIndex;
    
    public NativeAdOriginRegionContinuation(NativeAdController nativeAd, Continuation<? super NativeAdOriginRegionContinuation> completion){
        super((Continuation) completion);
        this.nativeAd = nativeAd;
    }
    
    @Override
    public final Object invokeSuspend(Object value){
        result = value;
        // By the Kotlin coroutine convention, the top label bit marks the frame as resumed before
        // setOriginRegion is re-entered with it.
        labelIndex |= 0x80000000;
        return NativeAdController.setOriginRegion(nativeAd, this);
    }
}
