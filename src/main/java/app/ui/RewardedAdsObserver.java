/*
 * Reacts to a Boolean: when it is true and AdsRepository reports a native ad ready, it notifies
 * the owning activity. Unless a fragment with the RewardedAdsReaderDialog tag already exists, it
 * then builds a non-cancelable dialog with a white Get It button wired to
 * RewardWatchClickListener. It finally posts false to the repository's loading live data. A false
 * value, or a true one with no native ad ready, does nothing.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.Observer;

import app.ads.AdsRepository;
import app.analysis.AnalyticsLogger;
import app.home.fragment.CustomDialogFragment;

import app.vpn.service.VpnApplication;
import app.proxy.util.AppUtils;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

public final class RewardedAdsObserver implements Observer {
  public final BaseActivity owner;

  public RewardedAdsObserver(BaseActivity baseActivity) {
    this.owner = baseActivity;
  }

  @Override
  public final void onChanged(Object value) {
    if ((Boolean) value && AdsRepository.Companion.getInstance().isNativeReady()) {
      this.owner.onPremiumServerRewardedAdsShow();
      // The tag lookup keeps a second dialog from being built while one with this tag is attached.
      // requestCount and the reward_already event only change when a new dialog is made.
      if (this.owner.getSupportFragmentManager().findFragmentByTag("RewardedAdsReaderDialog") == null) {
        AdsRepository.Companion.getInstance().requestCount++;

        AnalyticsLogger.INSTANCE.logBundleEvent("reward_already", null);
        RewardWatchClickListener buttonClick = new RewardWatchClickListener(this.owner);
        j.e(buttonClick, "button");
        CustomDialogFragment.Builder builder = new CustomDialogFragment.Builder();
        builder.setTitle(R.string.dialog_watch_video_ads_ready_title, 3);
        builder.setContentRes(R.string.dialog_watch_video_ads_ready_content);
        builder.setIcon(R.drawable.bg_video_readay, 1);
        builder.dialog.cancelable = false;
        builder.dialog.closeVisible = true;
        CustomDialogFragment customDialogFragment = builder.dialog;
        customDialogFragment.listener = null;
        // 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of Get It does
        // not take the white color.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder()
                .append("Get It", new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                        33);
        j.d(stringBuilder,
                "SpannableStringBuilder().append(\n                            \"Get It\",\n                            ForegroundColorSpan(Color.parseColor(\"#FFFFFF\")),\n                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE\n                        )");
        builder.addButton(stringBuilder, null, buttonClick);
        AppUtils appUtils = AppUtils.INSTANCE;
        // appContext must be set before this runs. The two margins are converted from 36 dp and 20
        // dp to pixels, and the int cast drops any fraction.
        Context context = VpnApplication.appContext;
        j.c(context);
        customDialogFragment.buttonMarginTop = (int)appUtils.dpToPx(context,
                36.0f);
        Context context2 = VpnApplication.appContext;
        j.c(context2);
        customDialogFragment.buttonMarginBottom = (int)appUtils.dpToPx(context2,
                20.0f);
        // Uses the same tag that the findFragmentByTag check above looks up.
        customDialogFragment.C0(this.owner.getSupportFragmentManager(), "RewardedAdsReaderDialog");
      }
      // Posted whenever the outer check passes, whether or not a new dialog was built.
      AdsRepository.Companion.getInstance().loadingLive
              .postValue(Boolean.FALSE);
    }
  }
}
