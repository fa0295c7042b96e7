/*
 * Runs the view and status changes at the start and end of a boost animation on a BoostAnimLayout.
 * Start work happens only when the layout has a listener. It marks the layout as animating and
 * sets two flags on the HomeFragment's view model. It then hides the connect view, shows the boost
 * views, pauses three vertical animations, slides four panels sideways and reports the boosting
 * text. On end it builds and starts the layout's hideAnimatorSet in three phases, then reports the
 * level-up text.
 */
package app.widget.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.fragment.app.FragmentManager;

import app.home.ui.fragment.HomeFragment;
import app.proxy.util.AppUtils;

import com.miderex.lightsail.widget.BoostAnimLayout;
import com.miderex.lightsail.widget.StartView3;
import com.miderex.lightsail.widget.ViewWrapper;

import lightsail.vpn.free.proxy.unblock.R;

public final class BoostAnimListener implements Animator.AnimatorListener {
    /**
     * Layout whose child views are animated; its listener field gates all start work and both
     * status reports, and its hideAnimatorSet field is replaced on every end callback.
     */
    public final BoostAnimLayout layout;
    /**
     * Supplies the resources for the level-up text reported in onAnimationEnd.
     */
    public final Context context;
    /**
     * Supplies the resources for the boosting text reported in onAnimationStart.
     */
    public final Context appContext;

    public BoostAnimListener(BoostAnimLayout layout, Context context, Context appContext) {
        this.layout = layout;
        this.context = context;
        this.appContext = appContext;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        e0.v.c.j.f(animation, "animator");
        BoostAnimLayout boostLayout = this.layout;
        BoostAnimLayout.BoostAnimListener listener = boostLayout.listener;

        // Without a listener the start callback does nothing: isAnimating keeps its old value, the
        // view-model flags stay as they were and no view moves.
        if (listener != null) {
            boostLayout.isAnimating = true;
            // The home fragment is the one whose view holds this layout.
            HomeFragment fragment = FragmentManager.findFragment(boostLayout);
            float startOffsetX = HomeFragment.startOffsetX;
            // getAndSet(true) sets the quick-connect flag and discards the previous value it
            // returns.
            fragment.getViewModel().quickConnAnimEnd.getAndSet(true);

            // The listener is read from the layout again here and once more before the status
            // text, so each block checks it on its own.
            BoostAnimLayout.BoostAnimListener startListener = layout.listener;
            if (startListener != null) {
                // startViewAnimEnd is set only inside this block, after quickConnAnimEnd.
                fragment.getViewModel().startViewAnimEnd.getAndSet(true);

                // Each lookup re-reads fragment.M and checks it for null before calling
                // findViewById, so absent views are skipped.
                View root = fragment.M;
                StartView3 connectView = (StartView3) (root == null ? null : root.findViewById(R.id.sv_connect));
                if (connectView != null) {
                    // 4 is View.INVISIBLE, so the connect view keeps its place in the layout while
                    // hidden; the three boost views below get 0, View.VISIBLE.
                    connectView.setVisibility(4);
                }

                root = fragment.M;
                BoostAnimLayout animLayout = (BoostAnimLayout) (root == null ? null : root.findViewById(R.id.boost_anim_layout));
                if (animLayout != null) {
                    animLayout.setVisibility(0);
                }

                root = fragment.M;
                TextView statusText = (TextView) (root == null ? null : root.findViewById(R.id.boost_status_text));
                if (statusText != null) {
                    statusText.setVisibility(0);
                }

                root = fragment.M;
                TextView levelUpText = (TextView) (root == null ? null : root.findViewById(R.id.speed_level_up));
                if (levelUpText != null) {
                    levelUpText.setVisibility(0);
                }

                // Each of the three vertical animations is paused only when its field is non-null,
                // and is reached through its getter.
                HomeFragment homeFragment = fragment;
                if (homeFragment.testItAnimationY != null) {
                    homeFragment.getTestItAnimationY().pause();
                }

                homeFragment = fragment;
                if (homeFragment.boostItAnimationY != null) {
                    homeFragment.getBoostItAnimationY().pause();
                }

                homeFragment = fragment;
                if (homeFragment.tipsAndSpeedSlowAnimationY != null) {
                    homeFragment.getTipsAndSpeedSlowAnimationY().pause();
                }

                // Every panel is looked up twice, once to test presence and once as the argument.
                // Only upload gets -1000.0F, and only tips starts at -10dp.
                root = fragment.M;
                if ((root == null ? null : root.findViewById(R.id.cl_test_it)) != null) {
                    homeFragment = fragment;
                    View fragmentView = homeFragment.M;
                    homeFragment.animateTranslationX(fragmentView == null ? null : fragmentView.findViewById(R.id.cl_test_it), 0.0F, 1000.0F);
                }

                root = fragment.M;
                if ((root == null ? null : root.findViewById(R.id.tips_speed_slow)) != null) {
                    homeFragment = fragment;
                    View fragmentView = homeFragment.M;
                    homeFragment.animateTranslationX(fragmentView == null ? null : fragmentView.findViewById(R.id.tips_speed_slow), 0.0F - AppUtils.instance.dpToScaledPx(boostLayout.getContext(), 10.0f), 1000.0F);
                }

                root = fragment.M;
                if ((root == null ? null : root.findViewById(R.id.iv_traffic_download_layout)) != null) {
                    homeFragment = fragment;
                    View fragmentView = homeFragment.M;
                    homeFragment.animateTranslationX(fragmentView == null ? null : fragmentView.findViewById(R.id.iv_traffic_download_layout), 0.0F, 1000.0F);
                }

                root = fragment.M;
                if ((root == null ? null : root.findViewById(R.id.iv_traffic_upload_layout)) != null) {
                    homeFragment = fragment;
                    View fragmentView = homeFragment.M;
                    homeFragment.animateTranslationX(fragmentView != null ? fragmentView.findViewById(R.id.iv_traffic_upload_layout) : null, 0.0F, -1000.0F);
                }
            }

            BoostAnimLayout.BoostAnimListener textListener = layout.listener;
            if (textListener != null) {
                // The boosting text comes from appContext, while the level-up text in
                // onAnimationEnd comes from context.
                String text = appContext.getResources().getString(R.string.boosting);
                e0.v.c.j.d(text, "context.resources.getString(R.string.boosting)");
                textListener.onStatusChanged(text);
            }
        }

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        e0.v.c.j.f(animation, "animator");
        BoostAnimLayout boostLayout = this.layout;
        // Both grey arcs are set back to rotation 0 before the fade starts; a missing arc is
        // skipped.
        ImageView arcView = (AppCompatImageView) boostLayout.findViewById(R.id.boost_top_arc);
        if (arcView != null) {
            arcView.setRotation(0.0F);
        }

        arcView = (AppCompatImageView) boostLayout.findViewById(R.id.boost_bottom_arc);
        if (arcView != null) {
            arcView.setRotation(0.0F);
        }

        // Cross-fade phase: the yellow arcs fade in from transparent while growing from 90% to
        // full size, and the grey arcs fade out. All eight animators run together, and
        // boostArcAnim's setDuration gives each of them 1000 ms.
        ObjectAnimator animatorAlpha1 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_top_arc_yellow), "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator animatorAlpha2 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_bottom_arc_yellow), "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator animatorAlpha3 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_top_arc), "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator animatorAlpha4 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_bottom_arc), "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator animatorScaleX1 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_top_arc_yellow), "scaleX", new float[]{0.9F, 1.0F});
        ObjectAnimator animatorScaleY1 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_top_arc_yellow), "scaleY", new float[]{0.9F, 1.0F});
        ObjectAnimator animatorScaleX2 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_bottom_arc_yellow), "scaleX", new float[]{0.9F, 1.0F});
        ObjectAnimator animatorScaleY2 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_bottom_arc_yellow), "scaleY", new float[]{0.9F, 1.0F});
        AnimatorSet boostArcAnim = new AnimatorSet();
        boostArcAnim.play(animatorAlpha1).with(animatorAlpha2).with(animatorAlpha3).with(animatorAlpha4).with(animatorScaleX1).with(animatorScaleY1).with(animatorScaleX2).with(animatorScaleY2);
        boostArcAnim.setDuration(1000L);
        // boost_line turns one full circle backwards, from 359 to 0 degrees, at constant speed
        // because of the linear interpolator.
        ObjectAnimator boostLineAnim = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_line), "rotation", new float[]{359.0F, 0.0F});
        if (boostLineAnim != null) {
            boostLineAnim.setDuration(1000L);
        }
        if (boostLineAnim != null) {
            boostLineAnim.setInterpolator(new LinearInterpolator());
        }

        AppCompatImageView lightningView = (AppCompatImageView) boostLayout.findViewById(R.id.boost_lightning);
        e0.v.c.j.d(lightningView, "boost_lightning");
        // The lightning's "height" property is animated through a ViewWrapper, growing from 0 to
        // the layout's lightningHeight over 1000 ms.
        ObjectAnimator boostLightAnim1 = ObjectAnimator.ofInt(new ViewWrapper(lightningView), "height", new int[]{0, boostLayout.lightningHeight});
        if (boostLightAnim1 != null) {
            boostLightAnim1.setDuration(1000L);
        }

        // Flicker: the five keyframes 1, 0, 1, 0, 1 give two blinks in 1000 ms and end fully
        // opaque.
        ObjectAnimator boostLightAnim2 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_lightning), "alpha", new float[]{1.0F, 0.0F, 1.0F, 0.0F, 1.0F});
        if (boostLightAnim2 != null) {
            boostLightAnim2.setDuration(1000L);
        }

        // Closing phase: the yellow arcs shrink back to 90% and fade out, boost_qiu grows from 70%
        // to full size, and the lightning collapses from lightningHeight to 0.
        ObjectAnimator dotAnimScaleX1 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_top_arc_yellow), "scaleX", new float[]{1.0F, 0.9F});
        ObjectAnimator dotAnimScaleY1 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_top_arc_yellow), "scaleY", new float[]{1.0F, 0.9F});
        ObjectAnimator dotAnimScaleX2 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_bottom_arc_yellow), "scaleX", new float[]{1.0F, 0.9F});
        ObjectAnimator dotAnimScaleY2 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_bottom_arc_yellow), "scaleY", new float[]{1.0F, 0.9F});
        ObjectAnimator dotAnimFadeOut1 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_top_arc_yellow), "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator dotAnimFadeOut2 = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_bottom_arc_yellow), "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator rotateAnimScaleX = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_qiu), "scaleX", new float[]{0.7F, 1.0F});
        ObjectAnimator rotateAnimScaleY = ObjectAnimator.ofFloat((AppCompatImageView)boostLayout.findViewById(R.id.boost_qiu), "scaleY", new float[]{0.7F, 1.0F});
        AppCompatImageView lightningView2 = (AppCompatImageView) boostLayout.findViewById(R.id.boost_lightning);
        e0.v.c.j.d(lightningView2, "boost_lightning");
        ObjectAnimator boostLightAnim = ObjectAnimator.ofInt(new ViewWrapper(lightningView2), "height", new int[]{boostLayout.lightningHeight, 0});
        if (boostLightAnim != null) {
            boostLightAnim.setDuration(500L);
        }

        AnimatorSet dotAndRotateAnimSet = new AnimatorSet();
        dotAndRotateAnimSet.play(dotAnimScaleX1).with(dotAnimScaleY1).with(dotAnimScaleX2).with(dotAnimScaleY2).with(dotAnimFadeOut1).with(dotAnimFadeOut2).with(rotateAnimScaleX).with(rotateAnimScaleY).with(boostLightAnim);
        // An AnimatorSet's setDuration applies to every child, so all nine animators here last 500
        // ms, including boostLightAnim, whose own value is also 500.
        dotAndRotateAnimSet.setDuration(500L);
        (boostLayout.hideAnimatorSet = new AnimatorSet()).play(boostArcAnim).with(boostLineAnim).with(boostLightAnim1).before(boostLightAnim2);
        // Order: boostArcAnim, boostLineAnim and boostLightAnim1 start together, and
        // boostLightAnim2 starts when boostArcAnim ends. dotAndRotateAnimSet follows the flicker,
        // so the whole set lasts 1000 + 1000 + 500 = 2500 ms.
        boostLayout.hideAnimatorSet.play(boostLightAnim2).before(dotAndRotateAnimSet);
        boostLayout.hideAnimatorSet.start();
        boostLayout.hideAnimatorSet.addListener(new BoostAnimEndListener(boostLayout));
        BoostAnimLayout.BoostAnimListener listener = layout.listener;
        if (listener != null) {
            // The level-up text is reported as soon as the hide sequence starts, not when it
            // finishes.
            String text = context.getResources().getString(R.string.speed_level_up);
            e0.v.c.j.d(text, "context.resources.getString(R.string.speed_level_up)");
            listener.onStatusChanged(text);
        }
    }

    /**
     * Cancel and repeat change no views, and this listener never resets isAnimating.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        e0.v.c.j.f(animation, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        e0.v.c.j.f(animation, "animator");
    }
}
