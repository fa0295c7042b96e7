/*
 * Holds one final reference to a HarbourInterstitialAd, set at construction.
 */
package app.ads;

public final class InterstitialRef {
    public final HarbourInterstitialAd interstitial;

    public InterstitialRef(HarbourInterstitialAd houseInterstitialAd) {
        this.interstitial = houseInterstitialAd;
    }
}
