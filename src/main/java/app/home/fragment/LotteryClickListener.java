/*
 * Handles a tap on the lottery's watch-video control. It shows a scrim that takes taps, posts true
 * to the view model's rewardLiveData, restyles the watch-video views, swaps the prepare text for a
 * spinning image, asks AdsRepository to load ads and starts LuckySpinCountDown as the fragment's
 * videoJob. Each view is fetched from fragment.M, and a step is skipped when that or the lookup is
 * null. Without views, the tap still posts the value, loads ads and restarts the job.
 */
package app.home.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.analysis.AnalyticsLogger;

import lightsail.vpn.free.proxy.unblock.R;
import kotlinx.coroutines.Job;

public final class LotteryClickListener implements View.OnClickListener {
    public final LuckyFragment owner;

    public LotteryClickListener(LuckyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LuckyFragment fragment = this.owner;
        View rootView = fragment.M;
        View scrimView;
        if (rootView == null) {
            scrimView = null;
        } else {
            scrimView = rootView.findViewById(R.id.view_scrim);
        }

        if (scrimView != null) {
            scrimView.setVisibility(View.VISIBLE);
        }

        rootView = fragment.M;
        if (rootView == null) {
            scrimView = null;
        } else {
            scrimView = rootView.findViewById(R.id.view_scrim);
        }

        if (scrimView != null) {
            // Giving the scrim a click listener makes it clickable, so it takes taps that would
            // otherwise reach the views beneath it while the video is prepared.
            scrimView.setOnClickListener(EmptyClickListener.instance);
        }

        // postValue hands the value to the main thread later instead of setting it synchronously.
        fragment.getViewModel().rewardLiveData.postValue(Boolean.TRUE);
        rootView = fragment.M;
        View watchVideoView;
        if (rootView == null) {
            watchVideoView = null;
        } else {
            watchVideoView = rootView.findViewById(R.id.view_watch_video);
        }

        if (watchVideoView != null) {
            watchVideoView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#504D95")));
        }

        rootView = fragment.M;
        TextView textView = rootView == null ? null : (TextView) rootView.findViewById(R.id.tv_watch_video_text);
        if (textView != null) {
            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            textView.setTextColor(-1);
        }

        rootView = fragment.M;
        textView = rootView == null ? null : (TextView) rootView.findViewById(R.id.tv_watch_video_desc);
        if (textView != null) {
            textView.setTextColor(-1);
        }

        rootView = fragment.M;
        textView = rootView == null ? null : (TextView) rootView.findViewById(R.id.tv_prepare_video);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }

        rootView = fragment.M;
        ImageView prepareImage;
        if (rootView == null) {
            prepareImage = null;
        } else {
            prepareImage = (ImageView) rootView.findViewById(R.id.iv_prepare_video);
        }

        if (prepareImage != null) {
            prepareImage.setVisibility(View.VISIBLE);
        }

        rootView = fragment.M;
        if (rootView == null) {
            prepareImage = null;
        } else {
            prepareImage = (ImageView) rootView.findViewById(R.id.iv_prepare_video);
        }

        if (prepareImage != null) {
            // The rotation runs for 1200 ms with a linear interpolator, so the spin speed stays
            // constant.
            Animation animation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.anim_rotation);
            animation.setDuration(1200L);
            animation.setInterpolator(new LinearInterpolator());
            prepareImage.startAnimation(animation);
        }

        AdsRepository.Companion.getInstance().loadAds();
        // Any earlier countdown is cancelled first, so repeated taps leave only the newest
        // LuckySpinCountDown running.
        Job videoJob = fragment.videoJob;
        if (videoJob != null) {
            CoroutineUtils.cancel$default(videoJob, null, 1, null);
        }

        // The new job's handle is stored in videoJob so the next tap can cancel it.
        fragment.videoJob = CoroutineUtils.launch$default(b0.i.b.k.J(fragment.getViewModel()), null, 0, new LuckySpinCountDown(fragment, null), 3, null);
        AnalyticsLogger.INSTANCE.logCount("lottery_click_ad");
    }
}
