package app.ads;

import java.util.ArrayList;

@e0.s.q.a.e(c = "com.miderex.lightsail.ads.HarbourNativeAd$show$2", f = "HarbourNativeAd.kt", l = {}, m = "invokeSuspend")
public final class NativeAdShowContinuation extends e0.s.q.a.h implements e0.v.b.p  {
    
    public final NativeAdController nativeAd;
    
    public NativeAdShowContinuation(NativeAdController nativeAd, e0.s.g<? super NativeAdShowContinuation> completion){
        super(2, (e0.s.g) completion);
        this.nativeAd = nativeAd;
    }
    
    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion){
        return (e0.s.g<e0.o>) (e0.s.g) new NativeAdShowContinuation(nativeAd, (e0.s.g) completion);
    }
    
    // Runs the same steps as l directly on this object, without creating a fresh instance.
    @Override
    public Object h(Object scope, Object continuation){
        f0.a.k0_2 dataScope = (f0.a.k0_2) scope;
        e0.s.g cont = (e0.s.g) continuation;
        NativeAdController controller = nativeAd;
        if (cont != null) {
            cont.getContext();
        }
        CoroutineUtils.throwOnFailure(e0.o.a);
        int stateIdle = NativeAdController.STATE_IDLE;
        // The slot is updated and the ad marked installed before any listener's onLoaded runs.
        controller.updateSlot();
        controller.installed.getAndSet(true);
        for (AdEventListener listener : (ArrayList<AdEventListener>) (ArrayList) controller.getListeners()) {
            listener.onLoaded();
        }
        return e0.o.a;
    }
    
    @Override
    public final Object l(Object value){
        CoroutineUtils.throwOnFailure(value);
        NativeAdController controller = nativeAd;
        int stateIdle = NativeAdController.STATE_IDLE;
        controller.updateSlot();
        nativeAd.installed.getAndSet(true);
        for (AdEventListener listener : (ArrayList<AdEventListener>) (ArrayList) nativeAd.getListeners()) {
            listener.onLoaded();
        }
        return e0.o.a;
    }
}
