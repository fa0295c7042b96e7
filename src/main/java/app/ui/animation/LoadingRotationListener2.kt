/*
 * Update listener that turns the square icon of LoadingAnimationView2 in 24 discrete steps. It
 * keeps the last applied step in a caller-owned IntRef, so extra frames that fall within the same
 * step change nothing.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView2
import kotlin.jvm.internal.Ref

class LoadingRotationListener2(
    val frameHolder: Ref.IntRef,
    val frameFraction: Float,
    val loadingView: LoadingAnimationView2,
    frameDelay: Long,
    delay: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        val frame = (fraction * 24).toInt()
        // At fraction 1.0 the frame becomes 24 and the index wraps to 0.
        val index = frame % 24
        // Only update when the animation reaches a new frame
        if (frameHolder.element == index) return
        frameHolder.element = index
        // The angle uses the unwrapped frame, not the index, so it grows linearly with the frame
        // times frameFraction.
        val degrees = frameFraction * frame * 360f * 800 / 1
        loadingView.squareIcon.run {
            // On each new step the pivot is set from the icon's current size, so the rotation
            // turns about its centre.
            pivotY = this.height / 2f
        }
        loadingView.squareIcon.run {
            pivotX = this.width / 2f
        }
        loadingView.squareIcon.rotation = degrees
    }
}
