/*
 * Moves the rocket dots along their paths as the animator runs. The animated Float progress, or 1
 * when the value is not a Float, is snapped down to a multiple of 1/24. For each path in the list,
 * a PathMeasure finds the point at that fraction of the path's length, and the dot chosen by the
 * list index is translated there: index 0 moves dot0, 1 moves dot1 and any later index moves dot2.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.widget.ImageView;

import com.miderex.lightsail.widget.RatingRocketView;

import e0.v.c.j;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class RocketTranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ArrayList paths;
    public final RatingRocketView rocketView;

    public RocketTranslationUpdateListener(ArrayList paths, RatingRocketView rocketView) {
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
        float objectValue = (boxedValue == null ? 1.0f : boxedValue.floatValue());
        // Progress is stepped to 24 positions along each path
        objectValue = (float) (((int) (((float) 24) * objectValue))) * (1.0f / ((float) 24));
        // One array is reused for every path, and getPosTan overwrites both entries each time.
        float[] position = new float[2];
        int index = 0;
        for (Object pathObject : paths2) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Path path = (Path) pathObject;
            ImageView imageView;
            if (index != 0) {
                if (index != 1) {
                    imageView = rocketView2.dot2;
                } else {
                    imageView = rocketView2.dot1;
                }
            } else {
                imageView = rocketView2.dot0;
            }
            // A new PathMeasure is built for each path on every frame. Passing forceClosed as
            // false measures the path as drawn, without a closing segment.
            PathMeasure measure = new PathMeasure(path, false);
            measure.getPosTan(measure.getLength() * objectValue, position, null);
            // The path coordinates become the translation directly, so the path's points are
            // offsets from each dot's layout position.
            imageView.setTranslationX(position[0]);
            imageView.setTranslationY(position[1]);
            index = nextIndex;
        }
    }
}
