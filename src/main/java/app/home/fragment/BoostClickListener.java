/*
 * Handles taps on the home screen's boost control. A tap is ignored while the view model reports
 * boosting or animating. Otherwise it logs a click_boost event. If the BoostAnimLayout is not
 * already animating, it puts the boost graphic back to its start pose, builds a two-phase
 * animation on the layout's showAnimatorSet and starts it. Every accepted tap then launches
 * HomeBoostAnimCancelCoroutine for the fragment on the main immediate dispatcher.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.analysis.AnalyticsLogger;
import app.analysis.FirebaseLogEventSource;
import app.ads.CoroutineUtils;
import app.widget.anim.BoostAnimUpdateListener;

import com.miderex.lightsail.widget.BoostAnimLayout;
import com.miderex.lightsail.widget.ViewWrapper;

import lightsail.vpn.free.proxy.unblock.R;
import kotlinx.coroutines.Dispatchers;

public final class BoostClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public BoostClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        // A tap during a boost, or before BoostAnimatorListener clears animating at the end of the
        // animation, does nothing at all, not even logging.
        if (homeFragment.getViewModel().boosting.get() || homeFragment.getViewModel().animating.get()) {
            return;
        }
        AnalyticsLogger analytics = AnalyticsLogger.INSTANCE;
        // Logging is launched as its own coroutine, so it does not hold up the animation work
        // below.
        CoroutineUtils.launch(analytics, null, 0, new FirebaseLogEventSource("click_boost", 0, null), 3, null);
        View view2 = homeFragment.getView();
        BoostAnimLayout boostAnimLayout = (BoostAnimLayout) (view2 == null ? null : view2.findViewById(R.id.boost_anim_layout));
        // When the layout is already mid-animation, the reset and restart are skipped, but the
        // coroutine at the end is still launched.
        if (!boostAnimLayout.isAnimating) {
            // Put every part of the boost animation back into its start state
            AppCompatImageView qiuX = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_qiu);
            // Each reset value equals the start value of the animator below for the same property.
            // boost_qiu is reset to scale 1.0 and animated from 1.0 to 0.7. The two arcs are reset
            // to 0.5 and animated from 0.5 to 1.0. As a result, the first frame does not jump.
            if (qiuX != null) {
                qiuX.setScaleX(1.0f);
            }
            AppCompatImageView qiuY = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_qiu);
            if (qiuY != null) {
                qiuY.setScaleY(1.0f);
            }
            AppCompatImageView topArcX = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_top_arc);
            if (topArcX != null) {
                topArcX.setScaleX(0.5f);
            }
            AppCompatImageView topArcY = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_top_arc);
            if (topArcY != null) {
                topArcY.setScaleY(0.5f);
            }
            AppCompatImageView bottomArcX = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_bottom_arc);
            if (bottomArcX != null) {
                bottomArcX.setScaleX(0.5f);
            }
            AppCompatImageView bottomArcY = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_bottom_arc);
            if (bottomArcY != null) {
                bottomArcY.setScaleY(0.5f);
            }
            AppCompatImageView topArcRotation = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_top_arc);
            // Rotation must be zeroed here because the rotation animators below get only an end
            // value, 359 or -359. An ObjectAnimator built that way starts from whatever rotation
            // the view has when it begins.
            if (topArcRotation != null) {
                topArcRotation.setRotation(0.0f);
            }
            AppCompatImageView bottomArcRotation = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_bottom_arc);
            if (bottomArcRotation != null) {
                bottomArcRotation.setRotation(0.0f);
            }
            AppCompatImageView topArcYellowAlpha = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_top_arc_yellow);
            // No animator built in this method touches alpha, the yellow arcs' 0.9 scale or
            // boost_line. These lines only fix the state of those views before the run.
            if (topArcYellowAlpha != null) {
                topArcYellowAlpha.setAlpha(0.0f);
            }
            AppCompatImageView bottomArcYellowAlpha = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_bottom_arc_yellow);
            if (bottomArcYellowAlpha != null) {
                bottomArcYellowAlpha.setAlpha(0.0f);
            }
            AppCompatImageView topArcAlpha = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_top_arc);
            if (topArcAlpha != null) {
                topArcAlpha.setAlpha(1.0f);
            }
            AppCompatImageView bottomArcAlpha = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_bottom_arc);
            if (bottomArcAlpha != null) {
                bottomArcAlpha.setAlpha(1.0f);
            }
            AppCompatImageView topArcYellowX = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_top_arc_yellow);
            if (topArcYellowX != null) {
                topArcYellowX.setScaleX(0.9f);
            }
            AppCompatImageView topArcYellowY = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_top_arc_yellow);
            if (topArcYellowY != null) {
                topArcYellowY.setScaleY(0.9f);
            }
            AppCompatImageView bottomArcYellowX = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_bottom_arc_yellow);
            if (bottomArcYellowX != null) {
                bottomArcYellowX.setScaleX(0.9f);
            }
            AppCompatImageView bottomArcYellowY = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_bottom_arc_yellow);
            if (bottomArcYellowY != null) {
                bottomArcYellowY.setScaleY(0.9f);
            }
            AppCompatImageView line = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_line);
            if (line != null) {
                line.setRotation(0.0f);
            }
            // Height 0 is applied through a ViewWrapper around the view, and only when
            // boost_lightning is found in the layout.
            if (((AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_lightning)) != null) {
                AppCompatImageView lightning = (AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_lightning);
                new ViewWrapper(lightning).setHeight(0);
            }
            // The ball shrinks to 70% while both arcs grow from half to full size; the six
            // animators are grouped below.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat((AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_qiu), "scaleX", 1.0f, 0.7f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat((AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_qiu), "scaleY", 1.0f, 0.7f);
            ObjectAnimator scaleAnimator1 = ObjectAnimator.ofFloat((AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_top_arc), "scaleX", 0.5f, 1.0f);
            ObjectAnimator scaleAnimator2 = ObjectAnimator.ofFloat((AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_top_arc), "scaleY", 0.5f, 1.0f);
            ObjectAnimator scaleAnimator3 = ObjectAnimator.ofFloat((AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_bottom_arc), "scaleX", 0.5f, 1.0f);
            ObjectAnimator scaleAnimator4 = ObjectAnimator.ofFloat((AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_bottom_arc), "scaleY", 0.5f, 1.0f);
            AnimatorSet scaleTotalAnimatorSet = new AnimatorSet();
            // play(...).with(...) puts all six animators in one group that starts together.
            // setDuration on the set then gives each of them 500 ms, whatever durations they had.
            scaleTotalAnimatorSet.play(scaleXAnimator).with(scaleYAnimator).with(scaleAnimator1).with(scaleAnimator2).with(scaleAnimator3).with(scaleAnimator4);
            scaleTotalAnimatorSet.setDuration(500L);
            // This runs from the current rotation, which is 0 after the reset, to 359 degrees.
            ObjectAnimator topArcRotateAnimator = ObjectAnimator.ofFloat((AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_top_arc), "rotation", 359.0f);
            if (topArcRotateAnimator != null) {
                // A repeat count of -1 is ValueAnimator.INFINITE, so the spin never stops by
                // itself. The linear interpolator keeps the speed even across repeats.
                topArcRotateAnimator.setRepeatCount(-1);
            }
            if (topArcRotateAnimator != null) {
                topArcRotateAnimator.setInterpolator(new LinearInterpolator());
            }
            if (topArcRotateAnimator != null) {
                // Only the top arc's spin gets a BoostAnimUpdateListener, built with the layout,
                // so that listener is called on every frame of the endless spin.
                topArcRotateAnimator.addUpdateListener(new BoostAnimUpdateListener(boostAnimLayout));
            }
            // The bottom arc spins the opposite way, to -359, with the same endless linear timing
            // and no update listener.
            ObjectAnimator bottomArcRotateAnimator = ObjectAnimator.ofFloat((AppCompatImageView) boostAnimLayout.findViewById(R.id.boost_bottom_arc), "rotation", -359.0f);
            if (bottomArcRotateAnimator != null) {
                bottomArcRotateAnimator.setRepeatCount(-1);
            }
            if (bottomArcRotateAnimator != null) {
                bottomArcRotateAnimator.setInterpolator(new LinearInterpolator());
            }
            // Each before() here is relative to the scale group, so the 500 ms scale phase runs
            // first and then both spins start together. Because the spins repeat forever, the set
            // keeps running until it is cancelled or ended.
            boostAnimLayout.showAnimatorSet.play(scaleTotalAnimatorSet).before(topArcRotateAnimator).before(bottomArcRotateAnimator);
            boostAnimLayout.showAnimatorSet.start();
        }
        // This also runs when the layout was already animating. Dispatchers.Main.immediate starts
        // the coroutine at once when the caller is already on the main thread.
        CoroutineUtils.launch(b0.i.b.k.J(homeFragment.getViewModel()), Dispatchers.getMain().getImmediate(), 0, new HomeBoostAnimCancelCoroutine(homeFragment, null), 2, null);
    }
}
