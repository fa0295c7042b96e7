/*
 * Forwards the end of an animation to the Function1 it holds, passing the Animator. The start,
 * repeat and cancel callbacks are empty. Because Android sends onAnimationEnd after
 * onAnimationCancel, the action also runs when the animator is cancelled.
 */
package app.widget.anim;

import android.animation.Animator;
import kotlin.jvm.functions.Function1;

public final class EndActionListenerTwo implements Animator.AnimatorListener {
    public final Function1 action;

    public EndActionListenerTwo(Function1 action) {
        this.action = action;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        e0.v.c.j.f(animator, "animator");
        // Whatever the action returns is dropped. The action is called on the thread that drives
        // the animator.
        this.action.invoke(animator);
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
