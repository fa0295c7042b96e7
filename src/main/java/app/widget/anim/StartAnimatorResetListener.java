/*
 * Animator listener that sets the view's animProgress back to 0 each time the animation starts.
 * The end, cancel and repeat callbacks only pass the animator to j.f.
 */
package app.widget.anim;

import android.animation.Animator;

import com.miderex.lightsail.widget.StartView3;

import e0.v.c.j;

import java.util.Objects;

public final class StartAnimatorResetListener implements Animator.AnimatorListener {
    public final StartView3 view;

    public StartAnimatorResetListener(StartView3 view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        j.f(animator, "animator");

        // Repeats do not reset the progress, because only onAnimationStart writes animProgress.
        view.animProgress = 0.0f;
        Objects.requireNonNull(view);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        j.f(animator, "animator");
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        j.f(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        j.f(animator, "animator");
    }
}
