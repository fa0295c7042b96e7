/*
 * Runs on every frame of a value animator and moves three dot views of a LoadingAnimationView2
 * along their own paths. Each frame it turns the animated value into a stepped progress, measures
 * each path, and writes the point at that progress into the dot's X and Y translation. The path
 * list, the view and the point buffer are all handed in at construction and read again on each
 * frame.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.widget.ImageView;

import com.miderex.lightsail.widget.LoadingAnimationView2;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class BezierPathListener implements ValueAnimator.AnimatorUpdateListener {
    public final float frameStep;
    public final ArrayList<Path> beziers;
    public final LoadingAnimationView2 view;
    /**
     * Scratch buffer that getPosTan fills with the x, y point on every frame. It is reused for
     * each path, so it must hold at least two floats.
     */
    public final float[] point;

    public BezierPathListener(float frameStep, ArrayList<Path> beziers, LoadingAnimationView2 loadingAnimationView2, float[] point) {
        this.frameStep = frameStep;
        this.beziers = beziers;
        this.view = loadingAnimationView2;
        this.point = point;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f = this.frameStep;
        ArrayList<Path> pathList = this.beziers;
        LoadingAnimationView2 loadingAnimationView2 = this.view;
        float[] pos = this.point;
        int i = LoadingAnimationView2.ZERO;
        e0.v.c.j.e(pathList, "$beziers");
        e0.v.c.j.e(loadingAnimationView2, "this$0");
        e0.v.c.j.e(pos, "$point");
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float boxed = (Float) (!(animatedValue instanceof Float) ? null : animatedValue);
        // The value is snapped to one of 24 steps before scaling. With a frameStep of 0.04 and a
        // value of 0.3, int(7.2) is 7, giving a progress of 0.28. If the value is not a Float, 1.0
        // is used, which gives 24 × frameStep.
        float floatValue = f * ((float) ((int) (((float) 24) * (boxed == null ? 1.0f : boxed.floatValue()))));
        // move each dot to its position along its own path
        int index = 0;
        for (Object obj : pathList) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Path path = (Path) obj;
            // Index 0 moves dot1 and index 1 moves dot2. Every later index moves dot3, so a fourth
            // path would also drive dot3, and the last one written wins.
            ImageView imageView = index != 0 ? index != 1 ? loadingAnimationView2.dot3 : loadingAnimationView2.dot2 : loadingAnimationView2.dot1;
            PathMeasure pathMeasure = new PathMeasure(path, false);
            // PathMeasure pins the distance to the range 0 to the path length, so a progress above
            // 1 leaves the dot at the path's end. The tangent is not needed, so null is passed for
            // it.
            pathMeasure.getPosTan(pathMeasure.getLength() * floatValue, pos, null);
            imageView.setTranslationX(pos[0]);
            imageView.setTranslationY(pos[1]);
            index = next;
        }
    }
}
