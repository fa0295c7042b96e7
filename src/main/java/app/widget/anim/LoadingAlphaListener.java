/*
 * Sets the same animated alpha on the three loading dots on each animation frame. A dot is chosen
 * by its position in beziers: index 0 gives dot1, 1 gives dot2, and any later index gives dot3, so
 * extra entries set dot3 again. The Path values are cast but not used for the alpha.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.widget.ImageView;

import com.miderex.lightsail.widget.LoadingAnimationView;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class LoadingAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * One path per dot; this listener uses only their count and order.
     */
    public final ArrayList beziers;
    public final LoadingAnimationView loadingView;

    public LoadingAlphaListener(ArrayList beziers, LoadingAnimationView loadingView) {
        this.beziers = beziers;
        this.loadingView = loadingView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator it) {
        Iterable beziers = (Iterable) this.beziers;
        LoadingAnimationView loadingView = this.loadingView;
        e0.v.c.j.e(beziers, "$beziers");
        e0.v.c.j.e(loadingView, "this$0");
        Object value = it.getAnimatedValue();
        Float animated;
        if (value instanceof Float) {
            animated = (Float) value;
        } else {
            animated = null;
        }
        // An animated value that is not a Float falls back to fully opaque, 1.0.
        final float alpha = animated == null ? 1.0F : animated.floatValue();

        int index = 0;
        for (final Object item : beziers) {
            // The index goes negative only after int overflow, and then it throws rather than
            // wrapping.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final Path bezier = (Path) item;
            ImageView dot;
            switch (index != 0 ? (index != 1 ? 2 : 1) : 0) {
                case 0:
                    dot = loadingView.dot1;
                    break;
                case 1:
                    dot = loadingView.dot2;
                    break;
                case 2:
                    dot = loadingView.dot3;
                    break;
                default:
                    dot = null;

            }
            dot.setAlpha(alpha);
            index++;
        }
    }
}
