/*
 * Raises the LoadingAnimationView2 square icon by the animated value times arcHeight, and fades it
 * in by the elapsed fraction.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView2

internal class LoadingSlideFadeListener
(
	private val view : LoadingAnimationView2,
	duration : Long
) : ValueAnimator . AnimatorUpdateListener
{
	override fun onAnimationUpdate(valueAnimator : ValueAnimator)
	{
		// Non-Float values fall back to 1.0, the fully raised position.
		val slidePosition = (valueAnimator.animatedValue as? Float) ?: 1.0f
		val alpha = valueAnimator.animatedFraction
		view.squareIcon.translationY = -view.arcHeight * slidePosition
		view.squareIcon.alpha = alpha
	}
}
