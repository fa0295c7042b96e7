/*
 * When the jet animation of a StartView3 ends, hides the jet image and moves the view to state 4.
 * The other callbacks do nothing. Android sends the end callback after a cancel too, so a
 * cancelled animation also gets here.
 */
package app.widget.anim;

import android.animation.Animator;

import com.miderex.lightsail.widget.StartView3;

public final class PlaneJetHideListener implements Animator.AnimatorListener {
    public final StartView3 startView;

    public PlaneJetHideListener(StartView3 startView3) {
        this.startView = startView3;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        e0.v.c.j.f(animator, "animator");
        this.startView.ivPlaneJet.setAlpha(0.0f);
        // Alpha is cleared before the state changes, so whatever state 4 draws starts with the jet
        // already invisible.
        this.startView.transitionState(4);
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
