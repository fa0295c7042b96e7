/*
 * Only onAnimationEnd does work. It passes NoOpRunnable.ZERO_MODE_INSTANCE to startView.post, so
 * the runnable runs later from the view's message queue instead of inside the animator callback.
 */
package app.widget.anim;

import android.animation.Animator;

import com.miderex.lightsail.widget.StartView3;

import unnamed.NoOpRunnable;

/**
 * 动画结束时向 StartView3 投递任务
 *
 * */
public final class StartViewAnimEndListener implements Animator.AnimatorListener {
    public final StartView3 startView;

    public StartViewAnimEndListener(StartView3 startView) {
        this.startView = startView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        e0.v.c.j.f(animation, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        e0.v.c.j.f(animation, "animator");
        // Android's Animator also calls onAnimationEnd after a cancel, so the runnable is posted
        // after a cancel too.
        startView.post(NoOpRunnable.ZERO_MODE_INSTANCE);
    }
    @Override
    public void onAnimationCancel(Animator animation) {
        e0.v.c.j.f(animation, "animator");
    }
    @Override
    public void onAnimationRepeat(Animator animation) {
        e0.v.c.j.f(animation, "animator");
    }
}
