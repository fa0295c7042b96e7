/*
 * When the animation ends, sets the StartView3 label to the start_view_button_stop string from the
 * stored Context. The start, repeat and cancel callbacks do nothing. Android calls onAnimationEnd
 * after a cancel too, so the label also changes when the animation is cancelled.
 */
package app.widget.anim;

import android.animation.Animator;
import android.content.Context;

import com.miderex.lightsail.widget.StartView3;

import lightsail.vpn.free.proxy.unblock.R;

public final class StopTextListener implements Animator.AnimatorListener {
    public final StartView3 startView;
    public final Context context;

    public StopTextListener(StartView3 startView3, Context context) {
        this.startView = startView3;
        this.context = context;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        e0.v.c.j.f(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        e0.v.c.j.f(animator, "animator");
        StartView3 startView3 = this.startView;
        // The text is read from the Context at the moment the animation ends, not when the
        // listener is built, so it uses the resources in effect at that time.
        CharSequence text = this.context.getText(R.string.start_view_button_stop);
        e0.v.c.j.d(text, "context.getText(R.string.start_view_button_stop)");
        startView3.text = text;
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
