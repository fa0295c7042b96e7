/*
 * On every frame, slides the square icon up and fades it in; alpha follows the elapsed fraction,
 * not the interpolated animated value.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView

class LoadingFadeListener(
	private val view : LoadingAnimationView,
	duration : Long
) : ValueAnimator.AnimatorUpdateListener
{
	override fun onAnimationUpdate(valueAnimator : ValueAnimator)
	{
		val slideAnimate = (valueAnimator.animatedValue as? Float) ?: 1.0f
		val fadeAnimate = valueAnimator.animatedFraction
		// For example, a value of 0.5 with arcHeight 40 gives translationY -20.
		view.squareIcon.translationY = -view.arcHeight * slideAnimate
		view.squareIcon.alpha = fadeAnimate
	}
}
