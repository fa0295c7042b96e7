/* Stand-in for Google Mobile Ads (play-services-ads, the 19.x and 20.x names the app uses), which cannot be had: loads nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner view that stays empty; loadAd answers "no fill" through the AdListener. */
public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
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

    public boolean isLoading() {
        return false;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
