/*
 * On every frame, copies the animated alpha onto one dot of the loading view per path; indexes 2
 * and higher all set the third dot.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.Path
import com.miderex.lightsail.widget.LoadingAnimationView

internal class LoadingAlphaListener
(
	private val view : LoadingAnimationView,
	duration : Long,
	private val paths : ArrayList <Path>
) : ValueAnimator . AnimatorUpdateListener
{
	override fun onAnimationUpdate(valueAnimator : ValueAnimator)
	{
		// Non-Float values fall back to fully opaque.
		val alpha = (valueAnimator.animatedValue as? Float) ?: 1.0f
		paths.forEachIndexed { index, _ ->
			val dot = when (index)
			{
				0 -> view.firstDot
				1 -> view.secondDot
				else -> view.thirdDot
			}
			dot.alpha = alpha
		}
	}
}
