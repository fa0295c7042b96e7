/*
 * Moves the three loading dots along their own bezier paths on each animation frame. The animated
 * float becomes a distance along each path. The point at that distance is written into the shared
 * point array, and the matching dot is translated there. Dots map to paths by index: 0, 1, then
 * dot3 for index 2 and above.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.widget.ImageView;

import com.miderex.lightsail.widget.LoadingAnimationView;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class LoadingPathListener implements ValueAnimator.AnimatorUpdateListener {
    public final float scale;
    public final ArrayList beziers;
    public final LoadingAnimationView loadingView;
    /**
     * Scratch array reused on every frame for the x and y of the measured point; it needs at least
     * two slots and is overwritten for each dot.
     */
    public final float[] point;

    public LoadingPathListener(float scale, ArrayList beziers, LoadingAnimationView loadingView, float[] point) {
        this.scale = scale;
        this.beziers = beziers;
        this.loadingView =  loadingView;
        this.point = point;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator it) {
        float scale = this.scale;
        Iterable beziers = (Iterable)this.beziers;
        LoadingAnimationView loadingView =  this.loadingView;
        float[] point = this.point;
        e0.v.c.j.e(beziers, "$beziers");
        e0.v.c.j.e(loadingView, "this$0");
        e0.v.c.j.e(point, "$point");
        Object value = it.getAnimatedValue();
        Float animated;
        if (value instanceof Float) {
            animated = (Float) value;
        } else {
            animated = null;
        }
        // An animated value that is not a Float falls back to 1.0.
        final float amplitudeScale =  animated == null ?  1.0F :  animated.floatValue();

        // The value is scaled by 24 and truncated to an int before multiplying by scale, so motion
        // moves in whole steps. For example, with scale 1/24, 0.5 gives (int)12 = 12 and a
        // fraction of 0.5, and 0.51 gives (int)12.24 = 12, the same point.
        final float scaleFactor = scale * ((int)(amplitudeScale * (float)24));
        int index = 0;
        for (final Object item : beziers) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final Path bezier =(Path)item;
            ImageView dot;
            switch (index != 0 ? (index != 1 ? 2 : 1) : 0) {
                case 0: {
                    dot = loadingView.dot1;
                    break;
                }
                case 1: {
                    dot = loadingView.dot2;
                    break;
                }
                case 2: {
                    dot = loadingView.dot3;
                    break;
                }
                default:
                    dot= null;
            }

            // A new PathMeasure is built for every path on every frame. getPosTan pins the
            // distance to between 0 and the path length, and null skips the tangent.
            final PathMeasure measure = new PathMeasure(bezier, false);
            measure.getPosTan(measure.getLength() * scaleFactor, point, null);
            // The translations are absolute, so each frame places the dot at the path point
            // instead of adding to its last offset.
            dot.setTranslationX(point[0]);
            dot.setTranslationY(point[1]);
            ++index;
        }
    }
}
