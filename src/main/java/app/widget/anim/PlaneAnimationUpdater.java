/*
 * Moves a plane image, its jet trail and a dot animation inside StartView3 on each frame of a
 * ValueAnimator that slides the plane sideways. Each frame it finds the direction by comparing the
 * plane's translationX with a running maximum kept in shared Ref holders. It then places the jet
 * behind the plane, banks and narrows the plane once its right edge passes the view centre, and
 * fades the jet by position. It cancels the animator when the returning plane is a full width off
 * its start, and starts the dot alpha animation once each time shiningPending is set.
 */
package app.widget.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.miderex.lightsail.widget.StartView3;

import kotlin.jvm.internal.Ref;

public final class PlaneAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final StartView3 $startView;
    /**
     * Running maximum of the plane's translationX across frames; 0 is read as not yet set, so the
     * first frame seeds it with the current value.
     */
    public final Ref.FloatRef $maxTranslationX;
    /**
     * Last computed direction, written every frame and shared through the holder with whoever
     * created this listener.
     */
    public final Ref.IntRef $direction;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        StartView3 startView = this.$startView;

        Ref.FloatRef maxTranslationX = $maxTranslationX;
        Ref.IntRef direction = $direction;

        final int DIRECTION_UNKNOWN = 0;
        final int DIRECTION_RIGHT = 1;
        final int DIRECTION_LEFT = 2;
        final int JET_AREA_RANGE = 4;

        ImageView plane = startView.ivPlane;
        float currentRightXOf = (plane.getTranslationX() + plane.getWidth());
        boolean maxTranslationXIsUndefined = maxTranslationX.element == 0F;
        if (maxTranslationXIsUndefined) {
            maxTranslationX.element = plane.getTranslationX();
        }
        // Both values are cut to int, so sub-pixel moves count as no move: translation 100.7
        // against a maximum of 100.2 gives 0, which means DIRECTION_UNKNOWN.
        int translationX = (int) plane.getTranslationX() - (int) maxTranslationX.element;
        direction.element = translationX > 0
                ? DIRECTION_RIGHT
                : (int) plane.getTranslationX() - (int) maxTranslationX.element < 0
                        ? DIRECTION_LEFT
                        : DIRECTION_UNKNOWN;
        // The maximum never drops, so once the plane turns back every later frame reads as
        // DIRECTION_LEFT.
        maxTranslationX.element = (Math.max(plane.getTranslationX(), maxTranslationX.element));

        switch (direction.element) {
            case DIRECTION_RIGHT: {
                ImageView planeJet = startView.ivPlaneJet;
                planeJet.setRotation(180F);
                // Puts the jet, turned to face backwards, just left of the plane with 10 px of
                // overlap: translation 200 and jet width 40 give 170.
                float translationXDelta = -planeJet.getWidth() + plane.getTranslationX() + 10;
                planeJet.setTranslationX(translationXDelta);
                // The height difference uses int division, so an odd difference centres the jet
                // half a pixel high.
                float translationYDelta = (plane.getHeight() - planeJet.getHeight()) / 2 + plane.getTranslationY();
                planeJet.setTranslationY(translationYDelta);
                break;
            }
            case DIRECTION_LEFT: {
                ImageView planeJet = startView.ivPlaneJet;
                planeJet.setRotation(0F);
                // A 180° turn about pivot p maps the plane's span 0..w to 2p−w..2p, so its visible
                // right edge is translation + w + 2(p − w/2). With w 80 and pivot 60 that adds 40,
                // then 10 px of overlap is removed.
                float translationXDelta = plane.getTranslationX() + plane.getWidth() + 2 * (plane.getPivotX() - plane.getWidth() / 2f) - 10;
                planeJet.setTranslationX(translationXDelta);
                float translationYDelta = (plane.getHeight() - planeJet.getHeight()) / 2 + plane.getTranslationY();
                planeJet.setTranslationY(translationYDelta);
                break;
            }
        }

        float HORIZONTAL_CENTER_HALF = (float) startView.getWidth() / 2;

        // nothing to do while the plane flies right in the left half of the view
        if (!(currentRightXOf < HORIZONTAL_CENTER_HALF) || direction.element != DIRECTION_RIGHT) {
            if (currentRightXOf >= HORIZONTAL_CENTER_HALF && direction.element == DIRECTION_RIGHT) {

                float delta = 16;

                ImageView ivDotDot = startView.ivDotDot;

                float dotOffset = startView.gradientScale / 7;
                float dotSize = ivDotDot.getHeight() / 2f;

                float dotTop = dotSize + dotOffset - plane.getTranslationY();
                float rightY = dotTop - plane.getHeight() / 2;

                float h = delta;
                float vectorK = currentRightXOf - HORIZONTAL_CENTER_HALF;

                // The tilt angle grows as the right edge moves past the centre and shrinks as the
                // plane sits further above the dot's level.
                double radians = Math.atan(Math.abs(vectorK / h / rightY / Math.pow(1.3, 2f)));

                // radians·360/π is twice the angle in degrees, so halving it gives alpha in
                // ordinary degrees.
                double degrees = radians * 360 / Math.PI;
                double alpha = degrees / 2;

                // Pivot at three quarters of the width, which the DIRECTION_LEFT jet placement
                // above relies on.
                plane.setPivotX((float) plane.getWidth() * 6 / 8);
                float distanceFromCenter = currentRightXOf - HORIZONTAL_CENTER_HALF;

                ImageView dotDot = startView.ivDotDot;

                float horizontalCenterToRight = dotDot.getWidth() / 2 * 1.3f;

                // Example: 50 px past centre with a 200 px dot gives 100·1.3 = 130 and a factor of
                // about 0.385. The multiplier is then 2 + 5·0.615 ≈ 5.08 and scaleX ≈ 0.885.
                float rotationFactor = distanceFromCenter / horizontalCenterToRight;
                float rotationFactorInversed = 1 - rotationFactor;
                float rotationFactorFinal = (2f + (rotationFactorInversed * 5)) * (float) alpha;

                // Rotation is capped at 90° so the plane at most points straight down.
                plane.setRotation((float) Math.min(rotationFactorFinal, 90f));

                plane.setScaleX((1 - rotationFactor * 0.3f));

            } else if (currentRightXOf >= HORIZONTAL_CENTER_HALF && direction.element == DIRECTION_LEFT) {

                float delta = 16;

                ImageView ivDotDot = startView.ivDotDot;

                float dotOffset = startView.gradientScale / 7;
                float dotSize = ivDotDot.getHeight() / 2f;

                float dotTop = dotSize + dotOffset - plane.getTranslationY();
                float rightY = dotTop - plane.getHeight() / 2;

                float h = delta;
                float vectorK = currentRightXOf - HORIZONTAL_CENTER_HALF;
                double radians = Math.atan(Math.abs(vectorK / h / rightY / Math.pow(1.3, 2f)));

                double degrees = radians * 360 / Math.PI;
                double alpha = degrees / 2;

                plane.setPivotX(((float) plane.getWidth() * 6 / 8));
                float distanceFromCenter = currentRightXOf - HORIZONTAL_CENTER_HALF;

                ImageView dotDot = startView.ivDotDot;
                float horizontalCenterToRight = dotDot.getWidth() / 2 * 1.3f;

                float rotationFactor = distanceFromCenter / horizontalCenterToRight;
                // Subtracting from 180 keeps the plane facing left while it still tilts by up to
                // 90°.
                float rotation = 180 - Math.min((float) alpha, 90f);

                plane.setRotation(rotation);

                // This equals 1 − 0.3·factor, the same narrowing as on the way right.
                plane.setScaleX((0.3f * (1 - rotationFactor) + 0.7f));

            } else {
                float currentTranslationX = plane.getTranslationX();
                float translationThreshold = -plane.getWidth();
                boolean translationBeyondThreshold = currentTranslationX <= translationThreshold;
                // Translation ≤ −width means the plane's right edge is at or left of its layout
                // origin. The flight ends there with the pivot back at the centre.
                if (translationBeyondThreshold && direction.element == DIRECTION_LEFT) {
                    plane.setPivotX(((float) plane.getWidth() / 2));
                    valueAnimator.cancel();
                }
            }
        }

        float planeHalfWidth = (float) plane.getWidth() / 2;

        // Moving right, the jet fades from 1 to 0 as the right edge travels to a quarter of the
        // view plus half the plane. A view of 800 and a plane of 80 give a limit of 240, so a
        // right edge at 120 gives alpha 0.5.
        if (currentRightXOf > 0 && currentRightXOf <= startView.getWidth() / JET_AREA_RANGE + planeHalfWidth
                && direction.element == DIRECTION_RIGHT) {

            ImageView planeJet = startView.ivPlaneJet;

            planeJet.setVisibility(View.VISIBLE);

            float alphaPercentage = currentRightXOf / (float) ((float) startView.getWidth() / JET_AREA_RANGE + planeHalfWidth);
            alphaPercentage = 1 - alphaPercentage;

            planeJet.setAlpha(alphaPercentage);

        } else if (currentRightXOf > startView.getWidth() / JET_AREA_RANGE && direction.element == DIRECTION_RIGHT) {
            ImageView planeJet = startView.ivPlaneJet;
            planeJet.setAlpha(0f);
        } else if (currentRightXOf >= (float) startView.getWidth() / JET_AREA_RANGE + planeHalfWidth
                && currentRightXOf <= (float) startView.getWidth() / 2 + planeHalfWidth
                && direction.element == DIRECTION_LEFT) {

            // Moving left, alpha rises from 0 at half the view plus half the plane to 1 at a
            // quarter plus half. With the numbers above, a right edge at 400 gives 1 − 160/240 ≈
            // 0.33.
            float alphaPercentage = (currentRightXOf - (float) startView.getWidth() / JET_AREA_RANGE - planeHalfWidth) / ((float) startView.getWidth() / JET_AREA_RANGE + planeHalfWidth);
            alphaPercentage = 1 - alphaPercentage;

            ImageView planeJet = startView.ivPlaneJet;
            planeJet.setAlpha(alphaPercentage);

        } else if (currentRightXOf <= 0 && currentRightXOf >= -plane.getWidth() / 2 && direction.element == DIRECTION_LEFT) {
            float alphaPercentage = currentRightXOf / plane.getWidth();
            alphaPercentage = alphaPercentage * 2;

            ImageView planeJet = startView.ivPlaneJet;
            planeJet.setAlpha(alphaPercentage);
        }

        // start the dot shining animation once the plane flies back into the left quarter
        plane = startView.ivPlane;

        // The flag is cleared before starting the animator, so the dot animation starts only once
        // until something sets shiningPending again.
        if (plane.getTranslationX() <= (float) startView.getWidth() / JET_AREA_RANGE && direction.element == DIRECTION_LEFT && startView.shiningPending) {

            startView.shiningPending = false;

            ValueAnimator v = startView.dotAlphaAnim;
            v.start();

        }
    }

    /**
     * The Ref holders are stored, not copied, so the direction and maximum persist between frames
     * and stay visible to the creator.
     */
    public PlaneAnimationUpdater(StartView3 $startView, Ref.FloatRef maxTranslationX, Ref.IntRef direction) {
        this.$startView = $startView;
        this.$maxTranslationX = maxTranslationX;
        this.$direction = direction;

    }
}
