/*
 * Moves the StartView3 to state 4 when the animation it listens to ends.
 */
package app.widget.anim;

import android.animation.Animator;

import com.miderex.lightsail.widget.StartView3;

public final class StartEndListener implements Animator.AnimatorListener {
    public final StartView3 view;

    public StartEndListener(StartView3 startView3) {
        this.view = startView3;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android animators also call onAnimationEnd after a cancel, so a cancelled animation
        // still reaches state 4.
        this.view.transitionState(4);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
