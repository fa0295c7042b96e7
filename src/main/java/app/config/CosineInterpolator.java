/*
 * Maps progress 0..1 through two cosine halves: steep near both ends, flat at the midpoint.
 */
package app.config;

import android.view.animation.Interpolator;

/**
 * Ease-in-out curve made of two half cosine waves.
 */
public final class CosineInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // Input 0 yields 0 here, and the second branch gives 0.5 at 0.5 and 1 at 1.
        if (input < 0.5d) {
            return (float) (Math.cos(3.141592653589793d * (input + 1.5f)) / 2.0f);
        }
        return ((float) (Math.cos(3.141592653589793d * (input + 0.5f)) / 2.0f)) + 1.0f;
    }
}
