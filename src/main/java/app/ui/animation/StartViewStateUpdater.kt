/*
 * Drives the start view's press animation from one float animator, with five thresholds splitting
 * it into phases: the kite wings fade out, the label fades in and grows then shrinks, and the
 * inner ring grows, fades and shrinks. Each handled frame sets properties on the view and ends
 * with postInvalidate so the view is redrawn. The state holds the last of 24 frames applied, so
 * repeated updates within the same frame are skipped.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.StartView2
import kotlin.jvm.internal.Ref
import lightsail.vpn.free.proxy.unblock.R

class StartViewStateUpdater(
        private val state: Ref.IntRef,
        private val firstThreshold: Float,
        private val secondThreshold: Float,
        private val thirdThreshold: Float,
        private val fourthThreshold: Float,
        private val endThreshold: Float,
        private val view: StartView2
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // animatedValue must be a Float; any other type throws here.
        val value = valueAnimator.animatedValue as Float
        val frame = (value * 24).toInt() % 24

        if (state.element == frame) {
            return
        }
        state.element = frame

        view.pendingStart = true
        view.label = view.context.getText(R.string.start_view_button_stop)

        if (value <= firstThreshold) {
            view.kiteAlpha = 0f
            // The wings go from 1 to 0 across the first phase; a value at half of firstThreshold
            // gives 0.5.
            view.kiteWingAlpha = 1 - (value / firstThreshold)
        } else {
            // Past the first phase, both pressed animations are cancelled and both kite layers are
            // hidden.
            view.pressed2ConnectingAnim.cancel()
            view.pressed2ConnectingAnim2.cancel()
            view.kiteAlpha = 0f
            view.kiteWingAlpha = 0f
        }

        if (value >= secondThreshold && value < thirdThreshold) {
            view.textAlpha = (value - secondThreshold) / (thirdThreshold - secondThreshold)
            val scale = 1 + view.textAlpha * 0.26f
            view.textMatrix.setScale(scale, scale)
        }

        if (value >= thirdThreshold) {
            view.textAlpha = 1f
            // The scale falls from 1.26 at thirdThreshold toward 1 at value 1.291.
            val scale = 1.26f - 0.26f * ((value - thirdThreshold) / (1.291f - thirdThreshold))
            view.textMatrix.setScale(scale, scale)
        }

        if (value >= thirdThreshold && value < fourthThreshold) {
            view.innerRingAlpha = 1f
            val scale = 1.04f + 0.05f * ((value - thirdThreshold) / (fourthThreshold - thirdThreshold))
            view.ringMatrix.setScale(scale, scale)
        }

        if (value >= fourthThreshold && value <= endThreshold) {
            view.innerRing = view.stopRing

            val stateIcon = view.innerRing
            view.spareFloat = 0f

            // At endFraction 0.5 the alpha is 1 - 0.45 = 0.55; from 0.9 onward it stays at 0.4.
            val endFraction = (value - fourthThreshold) / (endThreshold - fourthThreshold)
            if (endFraction >= 0.9f) {
                view.innerRing = stateIcon
                view.spareFloat = 0f
                view.innerRingAlpha = 0.4f
            } else {
                view.innerRingAlpha = 1 - endFraction * 0.9f
            }

            val scale = 1.09f - 0.09f * ((value - fourthThreshold) / (endThreshold - fourthThreshold))
            view.ringMatrix.setScale(scale, scale)
        }

        view.postInvalidate()
    }
}
