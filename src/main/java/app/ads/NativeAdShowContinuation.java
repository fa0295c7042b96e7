/*
 * Coroutine body that finishes showing a native ad controller: it updates the controller's slot,
 * sets its installed flag, then calls onLoaded on each registered listener. invoke repeats these
 * steps inline on the captured controller instead of building a new instance. create builds a copy
 * for the coroutine machinery.
 */
package app.ads;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.ads.HarbourNativeAd$show$2", f = "HarbourNativeAd.kt", l = {}, m = "invokeSuspend")
public final class NativeAdShowContinuation extends SuspendLambda implements Function2<Object, Object, Object>  {
    
    public final NativeAdController nativeAd;
    
    public NativeAdShowContinuation(NativeAdController nativeAd, Continuation<? super NativeAdShowContinuation> completion){
        super(2, (Continuation) completion);
        this.nativeAd = nativeAd;
    }
    
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion){
        return (Continuation<Unit>) (Continuation) new NativeAdShowContinuation(nativeAd, (Continuation) completion);
    }
    
    @Override
    public Object invoke(Object scope, Object continuation){
        CoroutineScope dataScope = (CoroutineScope) scope;
        Continuation cont = (Continuation) continuation;
        NativeAdController controller = nativeAd;
        if (cont != null) {
            cont.getContext();
        }
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        int stateIdle = NativeAdController.STATE_IDLE;
        // The slot update and the installed flag come before the callbacks, so a listener reacting
        // to onLoaded already sees installed as true.
        controller.updateSlot();
        // The previous value from getAndSet is discarded; a repeated run leaves installed true and
        // notifies the listeners again each time.
        controller.installed.getAndSet(true);
        for (AdEventListener listener : (ArrayList<AdEventListener>) (ArrayList) controller.getListeners()) {
            listener.onLoaded();
        }
        return Unit.INSTANCE;
    }
    
    @Override
    public final Object invokeSuspend(Object value){
        CoroutineUtils.throwOnFailure(value);
        NativeAdController controller = nativeAd;
        int stateIdle = NativeAdController.STATE_IDLE;
        // Same order as in invoke: slot first, then the flag, then the listeners.
        controller.updateSlot();
        nativeAd.installed.getAndSet(true);
        for (AdEventListener listener : (ArrayList<AdEventListener>) (ArrayList) nativeAd.getListeners()) {
            listener.onLoaded();
        }
        return Unit.INSTANCE;
    }
}
