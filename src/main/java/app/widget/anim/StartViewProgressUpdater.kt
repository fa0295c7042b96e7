package app.widget.anim

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import com.miderex.lightsail.widget.StartView3
import kotlin.jvm.internal.Ref

/**
 * Connecting percent text. Each of 24 steps per run counts one percent up to the view's
 * randomDelay (60..69, set when the animator starts); the first run decelerates, later runs go
 * linear, and once the cap is reached the runs accelerate while the text holds.
 */
class StartViewProgressUpdater(
    private val lastFrameIndex: Ref.IntRef,
    private val count: Ref.IntRef,
    private val view: StartView3,
    private val animator: ValueAnimator,
    private val accelerateInterpolator: AccelerateInterpolator,
    private val linearInterpolator: LinearInterpolator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val frameIndex = (animation.animatedFraction * 24).toInt() % 24
        if (frameIndex == lastFrameIndex.element) return
        if (frameIndex < lastFrameIndex.element) {
            count.element++
            animator.interpolator = linearInterpolator
        }
        lastFrameIndex.element = frameIndex
        if (view.elapsedFrames < view.randomDelay) {
            view.elapsedFrames++
        } else {
            animator.interpolator = accelerateInterpolator
        }
        view.text = "${view.elapsedFrames}%"
        view.postInvalidate()
    }
}
