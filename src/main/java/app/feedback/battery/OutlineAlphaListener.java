/*
 * Copies each animated value into the suggestion outline's alpha, with 0 (invisible) when the
 * value is not a Float. With the 0, 1, 0, 1 animator from d0, this makes the outline blink twice.
 */
package app.feedback.battery;

import android.animation.ValueAnimator;

import lightsail.vpn.free.proxy.unblock.R;

public final class OutlineAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final FeedbackFragment fragment;

    public OutlineAlphaListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        FeedbackFragment fragment = this.fragment;
        int none = FeedbackFragment.NONE;
        e0.v.c.j.e(fragment, "this$0");
        fragment.M.findViewById(R.id.view_suggestion_outline).setAlpha(valueAnimator.getAnimatedValue() instanceof Float ? ((Number) valueAnimator.getAnimatedValue()).floatValue() : 0.0f);
    }
}
