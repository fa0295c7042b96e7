package app.ads;

/**
 * Keeps the state of loadAd between suspensions: the fields hold its locals, and stateBits holds
 * its progress flags.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.ads.HarbourInterstitial", f = "HarbourInterstitial.kt", l = {236, 257, 302}, m = "safeLoadAds")
public final class SafeLoadAdsContinuation4 extends e0.s.q.a.c {
    public Object adList;
    public Object adCreative;
    public Object adQueue;
    public Object creativeFilter;
    public Object result;
    public int stateBits;
    public final HouseInterstitialAd interstitial;

    public SafeLoadAdsContinuation4(HouseInterstitialAd houseInterstitialAd, e0.s.g<? super SafeLoadAdsContinuation4> continuation) {
        super((e0.s.g) continuation);
        this.interstitial = houseInterstitialAd;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption before control returns to loadAd.
        this.stateBits |= Integer.MIN_VALUE;
        return HouseInterstitialAd.loadAd(this.interstitial, this);
    }
}
