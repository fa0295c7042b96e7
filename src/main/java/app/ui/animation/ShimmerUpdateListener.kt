/*
 * Moves the shimmer view's matrix diagonally in count discrete steps over the animation fraction.
 * The last applied step is shared through an IntRef, and the view is asked to redraw after each
 * move.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.ShimmerImageView2
import kotlin.jvm.internal.Ref

class ShimmerUpdateListener(
    private val count: Int, private val state: Ref.IntRef, private val scale: Float,

    private val shimmerView: ShimmerImageView2,
    private val initX: Float,
    private val dx: Float,
    private val initY: Float,
    private val dy: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val offset = animator.animatedFraction

        // Advance the shimmer in discrete steps only
        val frame = (offset * count).toInt() % count
        if (state.element == frame) {
            return
        }
        state.element = frame

        val target = (offset * count).toInt()
        val transformation = shimmerView.shimmerMatrix
        // setTranslate replaces the whole matrix; with count 10 and fraction 0.35, target is 3, so
        // x = initX - 3*scale*dx and y = initY + 3*scale*dy.
        transformation.setTranslate(initX - dx * (target * scale), initY + dy * (target * scale))
        // postInvalidate lets the redraw request come from any thread.
        shimmerView.postInvalidate()


    }
}
