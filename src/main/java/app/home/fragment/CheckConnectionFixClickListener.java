/*
 * Handles taps on the check-connection fix button, choosing what to do from the label currently
 * shown in tv_fix_it. The got_it label closes the host activity and requests an ad, fix_it
 * launches CheckConnectionFixCoroutine, and free_add opens the lucky-spin screen and logs
 * analytics. The two premium labels start the video-ad loading state instead: a spinning icon, a
 * loading label, an ad-config reload and a VideoAdLoadingCoroutine kept in the fragment's
 * loadingJob. The label is looked up again from the fragment's view before each check. When the
 * view or context is absent, the label or the string it is checked against is null.
 */
package app.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.analysis.AnalyticsLogger;

import com.miderex.lightsail.home.ui.activity.LuckySpinActivity;

import lightsail.vpn.free.proxy.unblock.R;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/**
 * Holds only the fragment and reads and writes the fragment's views, fixMode and loadingJob on
 * every click, so one listener instance serves the button for the whole life of that fragment.
 */
public final class CheckConnectionFixClickListener implements View.OnClickListener {
        public final CheckConnectionFragment fragment;

        public CheckConnectionFixClickListener(CheckConnectionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View it) {
            CheckConnectionFragment fragment = this.fragment;
            // The action depends on the label currently shown on the fix button
            View fragmentView = fragment.getView();
            TextView fixButton = (TextView) (fragmentView == null ? null : fragmentView.findViewById(R.id.tv_fix_it));
            CharSequence label = fixButton == null ? null : fixButton.getText();
            Context context = fragment.getContext();
            if (e0.v.c.j.a(label, context == null ? null : context.getString(R.string.check_connection_button_got_it))) {
                // The got_it branch ends the host activity, if one is attached, and then requests
                // an ad from the shared AdsRepository instance. The return keeps the later label
                // checks from running.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                AdsRepository.showAd(AdsRepository.Companion.getInstance(), 11, null, 2);
                return;
            }
            View fragmentView1 = fragment.getView();
            TextView fixButton1 = (TextView) (fragmentView1 == null ? null : fragmentView1.findViewById(R.id.tv_fix_it));
            CharSequence label1 = fixButton1 == null ? null : fixButton1.getText();
            Context context1 = fragment.getContext();
            if (e0.v.c.j.a(label1, context1 == null ? null : context1.getString(R.string.check_connection_button_fix_it))) {
                // The fix_it branch launches CheckConnectionFixCoroutine on the main dispatcher,
                // in the scope that b0.i.b.k.J returns for the check view model, and does no other
                // work in this listener.
                CoroutineScope scope0 = b0.i.b.k.J(fragment.getCheckViewModel());
                CoroutineDispatcher dispatcher0 = Dispatchers.getDefault();
                CoroutineUtils.launch(scope0, Dispatchers.getMain(), 0, new CheckConnectionFixCoroutine(fragment, null), 2, null);
                return;
            }
            View fragmentView2 = fragment.getView();
            TextView fixButton2 = (TextView) (fragmentView2 == null ? null : fragmentView2.findViewById(R.id.tv_fix_it));
            CharSequence label2 = fixButton2 == null ? null : fixButton2.getText();
            Context context2 = fragment.getContext();
            // The two premium labels skip this block and go on to the video-ad loading steps
            // below. Every other label enters it and returns, acting only for the free_add label.
            if (!e0.v.c.j.a(label2, context2 == null ? null : context2.getString(R.string.check_connection_button_premium_fix_it))) {
                View fragmentView3 = fragment.getView();
                TextView fixButton3 = (TextView) (fragmentView3 == null ? null : fragmentView3.findViewById(R.id.tv_fix_it));
                CharSequence label3 = fixButton3 == null ? null : fixButton3.getText();
                Context context3 = fragment.getContext();
                if (!e0.v.c.j.a(label3, context3 == null ? null : context3.getString(R.string.check_connection_button_premium_fix_it_retry))) {
                    View fragmentView4 = fragment.getView();
                    TextView textView = (TextView) (fragmentView4 == null ? null : fragmentView4.findViewById(R.id.tv_fix_it));
                    CharSequence text = textView == null ? null : textView.getText();
                    Context context4 = fragment.getContext();
                    if (e0.v.c.j.a(text, context4 != null ? context4.getString(R.string.check_connection_button_free_add) : null)) {
                        Activity activity2 = fragment.getActivity();
                        if (activity2 != null) {
                            // Opens LuckySpinActivity with autoSpin set to true. This is skipped
                            // when the fragment has no activity, but the analytics below are
                            // logged either way.
                            Intent intent2 = new Intent(fragment.getContext(), LuckySpinActivity.class);
                            intent2.putExtra("autoSpin", true);
                            activity2.startActivity(intent2);
                        }

                        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                        Bundle bundle = new Bundle();
                        bundle.putInt("source", 3);
                        analyticsLogger.logBundleEvent("lottery", bundle);
                        // The count event name follows fixMode: 1 gives click_boost_speed, 2 gives
                        // click_free_add, and any other value, such as 0, gives unknown.
                        int fixMode = fragment.fixMode;
                        analyticsLogger.logCount(fixMode == 1 ? "click_boost_speed" : fixMode == 2 ? "click_free_add" : "unknown");
                    }
                    return;
                }
            }
            // On the premium path the loading icon is shown, the label is replaced by the loading
            // text, and the icon spins with a linear 1200 ms rotation. Each step is skipped when
            // its view is missing.
            View fragmentView5 = fragment.getView();
            ImageView imageView = (ImageView) (fragmentView5 == null ? null : fragmentView5.findViewById(R.id.iv_loading_video));
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }

            Animation loadAnimation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.anim_rotation);
            loadAnimation.setInterpolator(new LinearInterpolator());
            loadAnimation.setDuration(1200L);
            View fragmentView6 = fragment.getView();
            TextView textView2 = (TextView) (fragmentView6 == null ? null : fragmentView6.findViewById(R.id.tv_fix_it));
            if (textView2 != null) {
                Context context5 = fragment.getContext();
                textView2.setText(context5 == null ? null : context5.getString(R.string.dialog_watch_video_ads_loading));
            }

            View fragmentView7 = fragment.getView();
            ImageView imageView2 = (ImageView) (fragmentView7 == null ? null : fragmentView7.findViewById(R.id.iv_loading_video));
            if (imageView2 != null) {
                imageView2.startAnimation(loadAnimation);
            }

            AdsRepository.Companion.getInstance().reloadAdConfig();
            // Any earlier loading job is cancelled before the new one is stored, so repeated taps
            // leave at most one loading coroutine referenced by the fragment. GlobalScope is not
            // tied to the fragment's lifecycle, so loadingJob is the only handle for stopping it.
            Job job = fragment.loadingJob;
            if (job != null) {
                CoroutineUtils.cancel(job, null, 1, null);
            }
            fragment.loadingJob = CoroutineUtils.launch(GlobalScope.INSTANCE, null, 0, new VideoAdLoadingCoroutine(fragment, null), 3, null);
            View fragmentView8 = fragment.getView();
            TextView textView3 = (TextView) (fragmentView8 == null ? null : fragmentView8.findViewById(R.id.tv_fix_it));
            CharSequence text2 = textView3 == null ? null : textView3.getText();
            Context context6 = fragment.getContext();
            if (e0.v.c.j.a(text2, context6 == null ? null : context6.getString(R.string.check_connection_button_premium_fix_it))) {
                AnalyticsLogger.INSTANCE.logCount("click_premium_fix_start");
            }
        }
    }
