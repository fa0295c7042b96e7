/*
 * An animator listener that, when its animation ends, offers TRUE on a channel and starts two 400
 * ms view animations. It fades startView to alpha 0 and slides endView left by the display width.
 * The start and repeat callbacks do nothing beyond the j.f call on the animator.
 */
package app.home;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import e0.v.c.j;
import kotlinx.coroutines.channels.Channel;
import unnamed.VisibilityOrCallbackTask;

public final class SlideOutListener implements Animator.AnimatorListener {
    public final Context $context;
    public final View $endView;
    public final Channel<Boolean> $it;
    public final View $startView;

    public SlideOutListener(Channel<Boolean> qVar, View view, View view2, Context context) {
        this.$it = qVar;
        this.$startView = view;
        this.$endView = view2;
        this.$context = context;
    }

    /**
     * Animator.cancel also calls onAnimationEnd after this, so a cancelled animation still sends
     * TRUE and runs the slide-out.
     */
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        j.f(animator, "animator");
        // TRUE is offered before the two animations start, so a receiver on the channel can carry
        // on while they are still running.
        this.$it.offer(Boolean.TRUE);
        this.$startView.animate().alpha(0.0f).setDuration(400).start();
        // The translation is minus widthPixels, e.g. -1080 px on a 1080 px wide display, which
        // moves endView one full display width to the left. A VisibilityOrCallbackTask built from
        // 0 and endView runs when the slide ends.
        this.$endView.animate().translationX(-((float) this.$context.getResources().getDisplayMetrics().widthPixels)).withEndAction(new VisibilityOrCallbackTask(0, this.$endView)).setDuration(400).start();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        j.f(animator, "animator");
    }
}
