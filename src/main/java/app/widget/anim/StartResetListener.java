/*
 * When the animation starts, clears the StartView3's start-animation flag and returns the press
 * scale, halo matrix and offset to neutral values. The other callbacks do nothing.
 */
package app.widget.anim;

import android.animation.Animator;

import com.miderex.lightsail.widget.StartView3;

public final class StartResetListener implements Animator.AnimatorListener {
    public final StartView3 view;

    public StartResetListener(StartView3 startView3) {
        this.view = startView3;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        StartView3 startView3 = this.view;
        // This is the opposite of StartAnimationListener, which sets the same flag to true when
        // its own animation starts.
        startView3.isStartAnimating = false;
        startView3.pressScale = 1.0f;
        startView3.haloMatrix.setScale(1.0f, 1.0f);
        this.view.offset = 0.0f;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
