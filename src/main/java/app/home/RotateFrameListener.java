/*
 * Animator listener that splits an animation's progress into five slots. Each time the slot
 * changes, it toggles an ImageView between no rotation and rotationAngle. The slot index and the
 * toggle counter live in Ref boxes owned by the caller, so they persist across updates and can be
 * read or reset from outside.
 */
package app.home;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import kotlin.jvm.internal.Ref;

public final class RotateFrameListener implements ValueAnimator.AnimatorUpdateListener {
    public final Ref.IntRef lastFrameIndex;

    public final ImageView imageView;

    public final Ref.IntRef frameCount;

    public final float rotationAngle;

    public RotateFrameListener(Ref.IntRef lastFrameIndex, Ref.IntRef count, ImageView imageView, float rotationAngle) {
        this.lastFrameIndex = lastFrameIndex;
        this.frameCount = count;
        this.imageView = imageView;
        this.rotationAngle = rotationAngle;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Ref.IntRef lastFrameIndex = this.lastFrameIndex;
        Ref.IntRef count = this.frameCount;
        ImageView imageView = this.imageView;
        float rotationAngle = this.rotationAngle;
        e0.v.c.j.e(lastFrameIndex, "$lastFrameIndex");
        e0.v.c.j.e(count, "$count");
        // A fraction of 0.3 gives slot 1 and 0.9 gives slot 4. The final 1.0 gives 5 % 5 = 0, the
        // same slot as the start.
        int animatedFraction = ((int) (valueAnimator.getAnimatedFraction() * ((float) 5))) % 5;
        // Each time the frame index (0..4) changes, flip between no rotation and the given angle
        if (lastFrameIndex.element != animatedFraction) {
            lastFrameIndex.element = animatedFraction;
            int i = count.element + 1;
            count.element = i;
            if (imageView != null) {
                // Odd counts reset the rotation to 0 and even counts apply the angle. From count
                // 0, the first slot change gives 0 and the second gives rotationAngle.
                imageView.setRotation(((i % 2) != 0) ? 0.0f : rotationAngle);
            }
        }
    }
}
