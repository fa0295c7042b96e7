/*
 * Applies one animated alpha to the rocket view's dots. The animated value is used when it is a
 * Float and falls back to 1 otherwise. The loop over the paths list maps each list index to dot0,
 * dot1 or dot2 and gives that dot the alpha.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.widget.ImageView;

import com.miderex.lightsail.widget.RatingRocketView;

import e0.v.c.j;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class RocketAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ArrayList paths;
    public final RatingRocketView rocketView;

    public RocketAlphaUpdateListener(ArrayList paths, RatingRocketView rocketView) {
        this.paths = paths;
        this.rocketView = rocketView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Iterable paths2 = this.paths;
        RatingRocketView rocketView2 = this.rocketView;

        j.e(paths2, "$beziers");
        j.e(rocketView2, "this$0");
        Object animatedValue = animator.getAnimatedValue();
        Float boxedValue;
        if (animatedValue instanceof Float) {
            boxedValue = (Float) animatedValue;
        } else {
            boxedValue = null;
        }
        // Non-Float values, such as an Integer, and null fall back to fully opaque 1.0.
        float alpha = boxedValue == null ? 1.0f : boxedValue.floatValue();
        int index = 0;
        for (Object pathObject : paths2) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Path path = (Path) pathObject;
            ImageView imageView;
            // Index 0 picks dot0, index 1 picks dot1 and every later index picks dot2, so a list
            // of four paths sets dot2 twice. An empty list changes nothing.
            if (index != 0) {
                if (index != 1) {
                    imageView = rocketView2.dot2;
                } else {
                    imageView = rocketView2.dot1;
                }
            } else {
                imageView = rocketView2.dot0;
            }
            imageView.setAlpha(alpha);
            index = nextIndex;
        }
    }
}
