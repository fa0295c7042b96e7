/*
 * Drives the StartView2 kite per frame, with each cycle cut into 24 frames. Up to fraction 0.7
 * with reset set, the kite body spins and the animator uses the accelerating interpolator; after
 * that the wings show and the animator switches to linear. frameHolder keeps the last frame
 * between calls, and pendingStart blocks changes to alpha.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import com.miderex.lightsail.widget.StartView2
import kotlin.jvm.internal.Ref

internal class StartViewRotationListener
(
	private val frameHolder : Ref.IntRef,
	private val step : Float,
	private val animator : ValueAnimator,
	private val accelerateInterpolator : AccelerateInterpolator,
	private val linearInterpolator : LinearInterpolator,
	private val startView : StartView2
) : ValueAnimator . AnimatorUpdateListener
{
	override fun onAnimationUpdate(valueAnimator : ValueAnimator)
	{
		val animatedFraction = valueAnimator.animatedFraction
		val frame = (animatedFraction * 24).toInt()
		// Fraction 1.0 gives frame 24, which wraps to 0, so the last frame compares like the
		// first.
		val currentFrame = frame % 24
		// only redraw when the frame changed or a reset is pending
		if(frameHolder.element != currentFrame || startView.reset)
		{
			frameHolder.element = currentFrame
			startView.let {
				it.kiteWingRotation = (step * frame * 360F * 800)
				it.spareFloat = it.kiteWingRotation
				// reset is cleared after fraction 0.7, so later frames take the linear branch
				// until reset is set again.
				if(animatedFraction > 0.7f) it.reset = false
				if(animatedFraction <= 0.7f && it.reset)
				{
					this.animator.interpolator = accelerateInterpolator
					if(!it.pendingStart)
					{
						it.kiteAlpha = 1.0f
						it.kiteWingAlpha = 0.0f
					}
					it.kiteRotation = 360.0f * animatedFraction / 0.7f
				}
				else
				{
					this.animator.interpolator = linearInterpolator
					if(!it.pendingStart)
					{
						it.kiteAlpha = 0.0f
						it.kiteWingAlpha = 1.0f
					}
				}
				it.postInvalidate()
			}
		}
	}
}
