/*
 * Rotates the square icon about its centre, recomputing the pivot from the current size on every
 * frame; the angle depends only on the elapsed fraction.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView

class LoadingRotationListener(
	private val view : LoadingAnimationView,
	velocity : Long,
	duration : Long
) : ValueAnimator.AnimatorUpdateListener
{
	override fun onAnimationUpdate(valueAnimator : ValueAnimator)
	{
		val animatedFraction = valueAnimator.animatedFraction
		// Fraction 0.49 truncates to step 11, so the angle holds at step 11 until the fraction
		// reaches 0.5.
		view.squareIcon.pivotX = view.squareIcon.width / 2.0f
		view.squareIcon.pivotY = view.squareIcon.height / 2.0f
		// rotation advances in 24 discrete steps
		view.squareIcon.rotation =
			1 / 24.0f * (animatedFraction * 24).toInt() * 360.0f * 800
	}
}
