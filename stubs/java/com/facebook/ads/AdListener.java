/* Stand-in for Facebook Audience Network (com.facebook.ads, 5.x API), which cannot be had: loads nothing. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
