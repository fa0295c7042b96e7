/* Stand-in for Google Mobile Ads (play-services-ads, the 19.x and 20.x names the app uses), which cannot be had: loads nothing. */
package com.google.android.gms.ads;

import android.content.Context;

/** The 19.x interstitial: never loaded; loadAd answers "no fill" through the AdListener. */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener.noFill(adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void show() {
    }
}
