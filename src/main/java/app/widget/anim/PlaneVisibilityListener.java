/*
 * Gets the plane of a StartView3 ready when its animation starts. It shows the plane, sets its
 * rotation to zero and clears the angle and done flags, which it shares with other code through
 * Ref holders. The end, repeat and cancel callbacks do nothing.
 */
package app.widget.anim;

import android.animation.Animator;

import com.miderex.lightsail.widget.StartView3;
import kotlin.jvm.internal.Ref;

public final class PlaneVisibilityListener implements Animator.AnimatorListener {
    public final StartView3 startView;
    /**
     * These are shared holders, so the reset below is seen by every other piece of code that holds
     * the same Ref objects.
     */
    public final Ref.FloatRef planeAngle;
    public final Ref.BooleanRef planeDone;

    public PlaneVisibilityListener(StartView3 startView3, Ref.FloatRef planeAngle, Ref.BooleanRef planeDone) {
        this.startView = startView3;
        this.planeAngle = planeAngle;
        this.planeDone = planeDone;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        e0.v.c.j.f(animator, "animator");
        // The plane is made VISIBLE (0) at start. The angle and the done flag are reset so that a
        // replay starts from 0 degrees, not from where the last run stopped.
        this.startView.ivPlane.setVisibility(0);
        this.planeAngle.element = 0.0f;
        this.startView.ivPlane.setRotation(0.0f);
        this.planeDone.element = false;
    }
}
