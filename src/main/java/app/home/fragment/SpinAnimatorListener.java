/*
 * Runs a stored click action after an animation finishes. Only onAnimationEnd does any work: it
 * launches SpinAnimationStep with the action, using a scope obtained from the fragment's view
 * model. The start, repeat and cancel handlers take no action.
 */
package app.home.fragment;

import android.animation.Animator;

import app.ads.CoroutineUtils;
import kotlin.jvm.functions.Function1;

public final class SpinAnimatorListener implements Animator.AnimatorListener {
    public final Function1 onEnd;
    public final LuckyFragment fragment;

    @Override
    public void onAnimationCancel(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        e0.v.c.j.f(animator, "animator");
        LuckyFragment cur = fragment;
        LuckyFragment companion = LuckyFragment.instance;
        CoroutineUtils.launch(b0.i.b.k.J(cur.getViewModel()), null, 0, new SpinAnimationStep(onEnd, null), 3, null);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    public SpinAnimatorListener(LuckyFragment fragment, Function1 onEnd) {
        this.fragment = fragment;
        this.onEnd = onEnd;
    }
}
