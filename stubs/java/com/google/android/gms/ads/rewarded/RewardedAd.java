/* Stand-in for Google Mobile Ads (play-services-ads, the 19.x and 20.x names the app uses), which cannot be had: loads nothing. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

/** Never loaded: both load forms answer "no fill" through the load callback on the main thread. */
public class RewardedAd {
    private static final LoadAdError NO_FILL = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");

    public RewardedAd(Context context, String adUnitId) {
    }

    /** 19.x form. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onRewardedAdFailedToLoad(NO_FILL.getCode());
            callback.onRewardedAdFailedToLoad(NO_FILL);
        });
    }

    /** 20.x form. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(NO_FILL));
    }

    public boolean isLoaded() {
        return false;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
