package app.widget.anim;

import android.animation.Animator;

/**
 * Passes the finished animator to action. This also happens on cancel, because Android calls
 * onAnimationEnd after onAnimationCancel.
 */
public final class EndActionListenerThree implements Animator.AnimatorListener {
    public final e0.v.b.l action;

    public EndActionListenerThree(e0.v.b.l action) {
        this.action = action;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        e0.v.c.j.f(animator, "animator");
        this.action.j(animator);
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
