/*
 * Posts NoOpRunnable.ONE_MODE_INSTANCE to the StartView3's message queue when the animation it
 * listens to ends. The start, repeat and cancel callbacks do nothing.
 */
package app.widget.anim;

import android.animation.Animator;

import com.miderex.lightsail.widget.StartView3;

import unnamed.NoOpRunnable;

public final class StartViewAnimatorListener implements Animator.AnimatorListener {

    public final StartView3 view;

    @Override
    public void onAnimationEnd(Animator animator) {
        // Posting queues the runnable to run later on the UI thread instead of inside the end
        // callback.
        this.view.post(NoOpRunnable.ONE_MODE_INSTANCE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    public StartViewAnimatorListener(StartView3 $outer) {
        this.view = $outer;
    }

}
