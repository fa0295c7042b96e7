package app.ads;

/**
 * Wraps one interstitial, which is fixed when this object is built.
 */
public final class InterstitialRef {
    public final HouseInterstitialAd interstitial;

    public InterstitialRef(HouseInterstitialAd houseInterstitialAd) {
        this.interstitial = houseInterstitialAd;
    }
}
