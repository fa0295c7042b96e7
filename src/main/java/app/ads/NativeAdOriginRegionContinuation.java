package app.ads;

/**
 * Carries a call to NativeAdController.setOriginRegion. l stores the result, sets the top bit of
 * labelIndex and calls back in with this object.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.ads.HarbourNativeAd", f = "HarbourNativeAd.kt", l = 97, m = "setOriginRegion")
public final class NativeAdOriginRegionContinuation extends e0.s.q.a.c{
    
    public final NativeAdController nativeAd;
    
    public Object result;
    
    public int labelIndex;
    
    public NativeAdOriginRegionContinuation(NativeAdController nativeAd, e0.s.g<? super NativeAdOriginRegionContinuation> completion){
        super((e0.s.g) completion);
        this.nativeAd = nativeAd;
    }
    
    @Override
    public final Object l(Object value){
        result = value;
        labelIndex |= 0x80000000;
        return NativeAdController.setOriginRegion(nativeAd, this);
    }
}
