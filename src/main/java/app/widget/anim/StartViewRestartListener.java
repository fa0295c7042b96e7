/*
 * When the animation it listens to ends, queues a new StartViewAnimStartTask for the same
 * StartView3. Its other callbacks do nothing.
 */
package app.widget.anim;

import android.animation.Animator;

import com.miderex.lightsail.widget.StartView3;

public final class StartViewRestartListener implements Animator.AnimatorListener {

    public final StartView3 view;

    @Override
    public void onAnimationEnd(Animator animator) {
        StartView3 view = this.view;
        // A new task is made for each end and posted, so it runs after the animator's end handling
        // returns.
        view.post(new StartViewAnimStartTask(view));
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

    public StartViewRestartListener(StartView3 view) {
        this.view = view;
    }
}
