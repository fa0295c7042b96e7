/* Stand-in for Google Mobile Ads (play-services-ads, the 19.x and 20.x names the app uses), which cannot be had: loads nothing. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Never loaded: both load forms answer "no fill" through the load callback on the main thread. Only test code sets
 * {@link #fillForTests}; then a load fills, and showing the ad opens it, earns one reward and closes it.
 */
public class RewardedAd {
    private static final LoadAdError NO_FILL = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");

    /** Set by tests alone: loads fill. */
    public static volatile boolean fillForTests;

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /** 19.x form. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        boolean fill = fillForTests;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (fill) {
                callback.onRewardedAdLoaded();
                return;
            }
            callback.onRewardedAdFailedToLoad(NO_FILL.getCode());
            callback.onRewardedAdFailedToLoad(NO_FILL);
        });
    }

    /** 20.x form. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        boolean fill = fillForTests;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fill) {
                callback.onAdFailedToLoad(NO_FILL);
                return;
            }
            RewardedAd ad = new RewardedAd(context, adUnitId);
            ad.loaded = true;
            callback.onAdLoaded(ad);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    /** A filled ad is watched to its end: opened, one reward earned, closed; each ad shows once. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) return;
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() {
            @Override public String getType() { return "reward"; }
            @Override public int getAmount() { return 1; }
        });
        callback.onRewardedAdClosed();
    }
}
