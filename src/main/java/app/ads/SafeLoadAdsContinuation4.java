/*
 * Holds the suspended state of HouseInterstitialAd.loadAd between resumptions: slots for values
 * kept across suspension points, the last result and the state bits.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.ads.HarbourInterstitial", f = "HarbourInterstitial.kt", l = {236, 257, 302}, m = "safeLoadAds")
public final class SafeLoadAdsContinuation4 extends ContinuationImpl {
    public Object adList;
    public Object adCreative;
    public Object adQueue;
    public Object creativeFilter;
    public Object result;
    public int stateBits;
    public final HouseInterstitialAd interstitial;

    public SafeLoadAdsContinuation4(HouseInterstitialAd houseInterstitialAd, Continuation<? super SafeLoadAdsContinuation4> continuation) {
        super((Continuation) continuation);
        this.interstitial = houseInterstitialAd;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit to mark this object as a resumption, then re-enters loadAd with it so
        // the load continues from its saved state.
        this.stateBits |= Integer.MIN_VALUE;
        return HouseInterstitialAd.loadAd(this.interstitial, this);
    }
}
