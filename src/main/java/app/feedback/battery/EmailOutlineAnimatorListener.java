/*
 * On each animation frame, copies the ValueAnimator's current value onto the alpha of
 * view_email_outline in the owning FeedbackFragment, so animating floats such as 0 to 1 fades that
 * outline in.
 */
package app.feedback.battery;

import android.animation.ValueAnimator;
import android.view.View;

import lightsail.vpn.free.proxy.unblock.R;

public final class EmailOutlineAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final FeedbackFragment owner;

    public EmailOutlineAnimatorListener(FeedbackFragment feedbackFragment) {
        super();
        owner = feedbackFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        b0.n.b.v owner = this.owner;
        int none = FeedbackFragment.NONE;
        e0.v.c.j.e(owner, "this$0");
        View mView = owner.M;
        View emailOutlineView = mView == null ? null : mView
                .findViewById(R.id.view_email_outline);
        if (emailOutlineView != null) {
            // A value that is not a Float sets alpha to 0 and hides the outline; if the view is
            // missing, the frame does nothing.
            Object animatedValue = valueAnimator.getAnimatedValue();
            Float animatedValueFloat = null;
            if (animatedValue instanceof Float) {
                animatedValueFloat = (Float) animatedValue;
            }
            emailOutlineView.setAlpha(animatedValueFloat == null ? 0.0F : animatedValueFloat);
        }
    }
}
