package app.widget.anim

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.StartView2
import kotlin.jvm.internal.Ref

/**
 * Frame updates of StartView2's short (125 ms) press animators, by kind: 0 stop -> pressed,
 * 1 pressed -> stop, 2 start -> pressed, 3 pressed -> start, 4 connecting -> start,
 * 5 pressed -> connecting. Like the view's other listeners it quantises time into 24 frames and
 * only redraws when the frame changes. A press shrinks the button to 0.9 and a release grows it
 * back; the rings fade to or from the look of the state being entered.
 */
class StartViewUpdateListener(
    private val kind: Int,
    private val frameHolder: Ref.IntRef,
    private val view: StartView2
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val fraction = valueAnimator.animatedFraction
        val frame = (fraction * 24).toInt()
        if (frameHolder.element == frame) {
            return
        }
        frameHolder.element = frame
        // Fraction of the animation at this frame, 0..1.
        val step = frame / 24f
        val pressScale = 1f - 0.1f * step
        val releaseScale = 0.9f + 0.1f * step
        when (kind) {
            0 -> {
                view.buttonMatrix.setScale(pressScale, pressScale)
                view.ringAlpha = 0.4f * (1 - step)
            }
            1 -> {
                view.buttonMatrix.setScale(releaseScale, releaseScale)
                view.ringAlpha = 0.4f * step
            }
            2 -> {
                view.buttonMatrix.setScale(pressScale, pressScale)
                // The button takes the pressed colours as it goes down.
                view.setButtonColors(
                    view.argbEvaluator.evaluate(step, view.activeColorA, view.pressedColorA) as Int,
                    view.argbEvaluator.evaluate(step, view.activeColorB, view.pressedColorB) as Int,
                    view.argbEvaluator.evaluate(step, view.activeColorC, view.pressedColorC) as Int,
                    view.argbEvaluator.evaluate(step, view.activeColorD, view.pressedColorD) as Int
                )
            }
            3 -> {
                view.buttonMatrix.setScale(releaseScale, releaseScale)
                view.ringAlpha = step
                view.middleRingAlpha = step
            }
            4 -> {
                view.innerRing = view.startRing
                val ringScale = 1.04f - 0.04f * step
                view.ringMatrix.setScale(ringScale, ringScale)
                view.middleRingAlpha = step
            }
            5 -> {
                view.buttonMatrix.setScale(releaseScale, releaseScale)
                view.ringAlpha = step
                view.textAlpha = 1 - step
            }
            else -> throw NullPointerException()
        }
        view.postInvalidate()
    }
}
