/*
 * Reacts to each emission by showing the slow-speed tip on the HomeFragment and floating its
 * widgets; the boolean value itself is never read. It acts only when the test-it panel is visible
 * and the tip image is gone. It then makes the tip visible. If the tip already has an animator, it
 * resumes that animator when paused and stops. Otherwise it restarts the float animations for the
 * test-it and boost-it panels where an animator existed before, creates one for the tip, and
 * stores each through the fragment's setters.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import lightsail.vpn.free.proxy.unblock.R;

public final class SpeedTestObserver implements androidx.lifecycle.Observer {
    public final HomeFragment fragment;
    public SpeedTestObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object object) {
        Boolean status = (Boolean) object;
        View view = fragment.getView();
        // 0 is View.VISIBLE; a missing root or panel yields false and ends the method.
        boolean condition = view == null ? false : (ConstraintLayout) view.findViewById(R.id.cl_test_it) != null && ((ConstraintLayout) view.findViewById(R.id.cl_test_it)).getVisibility() == 0;
        if (condition) {
          view = fragment.getView();
          // 8 is View.GONE, so a tip that is INVISIBLE (4) rather than gone is left untouched.
          condition = view == null ? false : (ImageView) view.findViewById(R.id.tips_speed_slow) != null && ((ImageView) view.findViewById(R.id.tips_speed_slow)).getVisibility() == 8;
          if (condition) {
            view = fragment.getView();
            if (view != null && ((ImageView) view.findViewById(R.id.tips_speed_slow)) != null) {
              ((ImageView) view.findViewById(R.id.tips_speed_slow)).setVisibility(0);
            }
            view = fragment.getView();
            if (view == null ? false : (ImageView) view.findViewById(R.id.tips_speed_slow) != null && ((ImageView) view.findViewById(R.id.tips_speed_slow)).getVisibility() == 0) {
              // An existing tip animator means the floating was already set up. The animator is
              // resumed if paused, and the method returns in either case without touching the
              // other animators.
              if (fragment.tipsAndSpeedSlowAnimationY != null) {
                if (fragment.getTipsAndSpeedSlowAnimationY().isPaused()) {
                    fragment.getTipsAndSpeedSlowAnimationY().resume();
                    return;
                }
                  return;
              }

              // Test-it and boost-it animators are restarted only if an earlier one exists; a null
              // animator is not created here.
              if (fragment.testItAnimationY != null) {
                if (fragment.getTestItAnimationY().isRunning()) {
                    // Cancelling a running animator before starting a new one keeps two animators
                    // from moving the same view.
                    fragment.getTestItAnimationY().cancel();
                }
                view = fragment.getView();
                if (((view != null ? (ConstraintLayout) view.findViewById(R.id.cl_test_it) : null)) != null) {
                  view = fragment.getView();
                  View testItV = view == null ? null : view.findViewById(R.id.cl_test_it);
                  // retryDelay is passed as given to startFloatAnimation, and the returned
                  // animator is stored back on the fragment.
                  ObjectAnimator testAnimatorY = fragment.startFloatAnimation(testItV, fragment.retryDelay);
                  fragment.setTestItAnimationY(testAnimatorY);
                }
              }
              if (fragment.boostItAnimationY != null) {
                if (fragment.getBoostItAnimationY().isRunning()) {
                  fragment.getBoostItAnimationY().cancel();
                }
                view = fragment.getView();
                if (((view != null ? view.findViewById(R.id.cl_boost_it) : null)) != null) {
                  view = fragment.getView();
                  View boostItV = view == null ? null : view.findViewById(R.id.cl_boost_it);
                  ObjectAnimator boostItAnimatorY = fragment.startFloatAnimation(boostItV, fragment.retryDelay);
                  fragment.setBoostItAnimationY(boostItAnimatorY);
                }
              }
              view = fragment.getView();
              // The tip animator is created last and stored, so a later emission takes the
              // early-return branch above instead of restarting everything.
              if (((view != null ? (ImageView) view.findViewById(R.id.tips_speed_slow) : null)) != null) {
                view = fragment.getView();
                View tipsV = view == null ? null : view.findViewById(R.id.tips_speed_slow);
                ObjectAnimator tipsAnimatorY = fragment.startFloatAnimation(tipsV, fragment.retryDelay);
                fragment.setTipsAndSpeedSlowAnimationY(tipsAnimatorY);
              }
            }
          }
        }
    }
}
