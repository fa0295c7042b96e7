/*
 * Frame hook for the loading screen's failure icon: on each update it copies the animator's
 * current value into both the X and Y scale of iv_loading_failed, so the icon grows and shrinks
 * evenly. ShowFailedRunnable attaches it to an animator running 1.0, 1.2, 1.0. A value that is not
 * a Float resets the scale to 1, and a missing image is skipped.
 */
package app.feedback.battery;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import lightsail.vpn.free.proxy.unblock.R;

public final class FailureScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingFragment loadingFragment;

    public FailureScaleListener(LoadingFragment loadingFragment) {
        this.loadingFragment = loadingFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = this.loadingFragment.M;
        ImageView imageView = (ImageView) (view == null ? null : view.findViewById(R.id.iv_loading_failed));
        if (imageView != null) {
            Object animatedValue = valueAnimator.getAnimatedValue();
            // Each axis does its own lookup and read of the same animated value, so an animated
            // value of 1.1 sets both scaleX and scaleY to 1.1.
            Float scaleX = animatedValue instanceof Float ? (Float) animatedValue : null;
            imageView.setScaleX(scaleX == null ? 1.0f : scaleX.floatValue());
        }
        View view2 = this.loadingFragment.M;
        ImageView imageView2 = (ImageView) (view2 == null ? null : view2.findViewById(R.id.iv_loading_failed));
        if (imageView2 != null) {
            Object animatedValue2 = valueAnimator.getAnimatedValue();
            Float scaleY = animatedValue2 instanceof Float ? (Float) animatedValue2 : null;
            imageView2.setScaleY(scaleY != null ? scaleY.floatValue() : 1.0f);
        }
    }
}
