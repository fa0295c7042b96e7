/*
 * Stores the value that a suspended loadAdSuspend call resumes with and hands control straight
 * back to that method.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds state for NativeAdController.loadAdSuspend across its suspension points. invokeSuspend() resumes that
 * call.
 */
@DebugMetadata(c = "com.miderex.lightsail.ads.HarbourNativeAd", f = "HarbourNativeAd.kt", l = {378, 400, 452}, m = "safeLoadAds")
public final class SafeLoadAdsContinuation extends ContinuationImpl {
    public Object first;
    public Object result;
    public Object second;
    public Object third;
    // The resume point within loadAdSuspend; the sign bit set in invokeSuspend marks the call as a
    // resumption rather than a fresh start.
    public int label;
    public final NativeAdController nativeAd;

    @Override
    public final Object invokeSuspend(Object value) {
        this.third = value;
        this.label |= Integer.MIN_VALUE;
        return this.nativeAd.loadAdSuspend(this);
    }

    public SafeLoadAdsContinuation(NativeAdController nativeAdController, Continuation<? super SafeLoadAdsContinuation> continuation) {
        super((Continuation) continuation);
        this.nativeAd = nativeAdController;
    }
}
