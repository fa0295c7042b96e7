/*
 * Slides secondProgress sideways by the animated value in units of its own width, so 0.5 on a
 * 200-pixel view gives translationX 100.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.miderex.lightsail.widget.LoadingAnimationView

class LoadingTranslationListener(
	private val view : LoadingAnimationView,
	duration : Long
) : ValueAnimator.AnimatorUpdateListener
{
	override fun onAnimationUpdate(valueAnimator : ValueAnimator)
	{
		val translation = (valueAnimator.animatedValue as? Float) ?: 1.0f
		view.secondProgress.translationX= translation * view.secondProgress.width
	}
}
