/*
 * Stretches the loading square vertically by the animated value and pivots it at its scaled
 * height; once the value is exactly 1, the image switches to ic_loading_square2.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.miderex.lightsail.widget.LoadingAnimationView;

import lightsail.vpn.free.proxy.unblock.R;

public final class LoadingSquareUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingAnimationView loadingView;

    public LoadingSquareUpdateListener(LoadingAnimationView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator it) {
        LoadingAnimationView loadingView = this.loadingView;
        e0.v.c.j.e(loadingView, "this$0");
        Object value = it.getAnimatedValue();
        Float animated;
        if (value instanceof Float) {
            animated = (Float) value;
        } else {
            animated = null;
        }
        // An animated value that is not a Float is treated as 1, which also switches the image.
        final float factor = animated == null ? 1.0f : animated.floatValue();
        loadingView.square.setScaleY(factor * 1.0f);
        ImageView square = loadingView.square;
        float height = square.getHeight();
        // The pivot is set after scaling and uses the new scale, e.g. height 100 and factor 0.4
        // give pivotY 40.
        square.setPivotY(loadingView.square.getScaleY() * height);

        // Exact float equality: only a frame whose value is exactly 1.0 switches the image, and
        // this listener never restores the earlier one.
        final boolean isFull = factor == 1.0f;
        if (isFull) {
            loadingView.square.setImageResource(R.drawable.ic_loading_square2);
        }
    }

}
