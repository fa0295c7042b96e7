/*
 * Runs when the boost animation of a BoostAnimLayout ends and puts the home screen back in its
 * idle layout. It finds the HomeFragment that owns the layout, clears the boosting flag, swaps
 * which views are shown, resumes the paused looping animations and slides the side views back in.
 * Then it tells the layout's listener that the status is now empty. The start, repeat and cancel
 * callbacks do nothing. Android calls onAnimationEnd after cancel as well, so this restore also
 * runs when the animation is cancelled.
 */
package app.widget.anim;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.fragment.BoostAnimatorListener;
import app.home.ui.fragment.HomeFragment;
import app.proxy.util.AppUtils;

import androidx.fragment.app.FragmentManager;

import com.miderex.lightsail.widget.BoostAnimLayout;
import com.miderex.lightsail.widget.StartView3;

import lightsail.vpn.free.proxy.unblock.R;

public final class BoostAnimEndListener implements Animator.AnimatorListener {
    public final BoostAnimLayout layout;

    public BoostAnimEndListener(BoostAnimLayout boostAnimLayout) {
        this.layout = boostAnimLayout;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        e0.v.c.j.f(animator, "animator");
        // Nothing happens unless a listener is attached. The home fragment is the one whose view
        // holds this layout.
        if (this.layout.listener != null) {
            // The layout is marked as not animating, and the view model's boosting flag is set to
            // false, before any view is touched. Anything that reads these flags sees the boost as
            // over even if a later step finds no view.
            this.layout.isAnimating = false;
            // FragmentManager.findFragment throws IllegalStateException when the view is not
            // inside a fragment, so this listener must only be attached to a layout that sits
            // inside a HomeFragment.
            HomeFragment fragment = FragmentManager.findFragment(this.layout);
            float startOffsetX = HomeFragment.startOffsetX;
            fragment.getViewModel().boosting.getAndSet(false);
            if (this.layout.listener != null) {
                HomeFragment homeFragment = fragment;
                // Each lookup checks again for a null fragment view and for a missing id. A step
                // whose view cannot be found is skipped rather than failing.
                View rootView = homeFragment.M;
                StartView3 startView3 = (StartView3) (rootView == null ? null : rootView.findViewById(R.id.sv_connect));
                if (startView3 != null) {
                    // The connect button is made VISIBLE (0). The boost layout becomes INVISIBLE
                    // (4), so it keeps its space. The two text views become GONE (8), so they take
                    // no space.
                    startView3.setVisibility(0);
                }
                View rootView2 = homeFragment.M;
                LinearLayout linearLayout = (BoostAnimLayout) (rootView2 == null ? null : rootView2.findViewById(R.id.boost_anim_layout));
                if (linearLayout != null) {
                    linearLayout.setVisibility(4);
                }
                View rootView3 = homeFragment.M;
                TextView textView = (TextView) (rootView3 == null ? null : rootView3.findViewById(R.id.boost_status_text));
                if (textView != null) {
                    textView.setVisibility(8);
                }
                View rootView4 = homeFragment.M;
                TextView textView2 = (TextView) (rootView4 == null ? null : rootView4.findViewById(R.id.speed_level_up));
                if (textView2 != null) {
                    textView2.setVisibility(8);
                }
                // The three looping animators are resumed only if they were already created, so
                // calling this before they exist is harmless.
                if (homeFragment.testItAnimationY != null) {
                    homeFragment.getTestItAnimationY().resume();
                }
                if (homeFragment.boostItAnimationY != null) {
                    homeFragment.getBoostItAnimationY().resume();
                }
                if (homeFragment.tipsAndSpeedSlowAnimationY != null) {
                    homeFragment.getTipsAndSpeedSlowAnimationY().resume();
                }
                View rootView5 = homeFragment.M;
                if ((rootView5 == null ? null : rootView5.findViewById(R.id.cl_test_it)) != null) {
                    View rootView6 = homeFragment.M;
                    // Each view slides in from a 1000 px offset. The tips view stops at -10dp
                    // instead of 0.
                    homeFragment.animateTranslationX(rootView6 == null ? null : rootView6.findViewById(R.id.cl_test_it), 1000.0f, 0.0f);
                }
                View rootView7 = homeFragment.M;
                if ((rootView7 == null ? null : rootView7.findViewById(R.id.tips_speed_slow)) != null) {
                    View rootView8 = homeFragment.M;
                    homeFragment.animateTranslationX(rootView8 == null ? null : rootView8.findViewById(R.id.tips_speed_slow), 1000.0f, ((float) 0.0f) - AppUtils.instance.dpToScaledPx(this.layout.getContext(), 10.0f));
                }
                View rootView9 = homeFragment.M;
                if ((rootView9 == null ? null : rootView9.findViewById(R.id.iv_traffic_download_layout)) != null) {
                    View rootView10 = homeFragment.M;
                    homeFragment.animateTranslationX(rootView10 == null ? null : rootView10.findViewById(R.id.iv_traffic_download_layout), 1000.0f, 0.0f);
                }
                View rootView11 = homeFragment.M;
                if ((rootView11 == null ? null : rootView11.findViewById(R.id.iv_traffic_upload_layout)) != null) {
                    View rootView12 = homeFragment.M;
                    // The upload view comes in from the opposite side, at -1000 px. Only this
                    // animator gets a BoostAnimatorListener, so its follow-up work runs after this
                    // slide ends and not after the other three.
                    Animator animateTranslationX = homeFragment.animateTranslationX(rootView12 == null ? null : rootView12.findViewById(R.id.iv_traffic_upload_layout), (float) (-1000), 0.0f);
                    if (animateTranslationX != null) {
                        animateTranslationX.addListener(new BoostAnimatorListener(homeFragment));
                    }
                }
            }
            if (this.layout.listener != null) {
                // The listener is told last, after the views have been restored, and it gets an
                // empty status string.
                this.layout.listener.onStatusChanged("");
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }
}
