/*
 * Places each dot along its own path: the animated value is cut into 24 steps and multiplied by
 * pathScale, and that fraction of the path length is the distance.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import com.miderex.lightsail.widget.LoadingAnimationView

internal class PathTranslationRunListener
(
	private val pathScale : Float,
	private val position : FloatArray,
	private val view : LoadingAnimationView,
	duration : Long,
	private val paths : ArrayList <Path>
) : ValueAnimator . AnimatorUpdateListener
{
	override fun onAnimationUpdate(valueAnimator : ValueAnimator)
	{
		val animatedFraction = (valueAnimator.animatedValue as? Float) ?: 1.0f
		val steps = (24 * animatedFraction).toInt()
		// getPosTan pins the distance to the path length, so a factor above 1 leaves the dot at
		// the end of its path.
		val factor = pathScale * steps
		paths.forEachIndexed { index, path ->
			val dot = when (index)
			{
				0 -> view.firstDot
				1 -> view.secondDot
				else -> view.thirdDot
			}
			val pathMeasure = PathMeasure(path, false)
			pathMeasure.getPosTan(
				((pathMeasure.length * factor)),
				position,
				null
			)
			dot.translationX = position [ 0 ]
			dot.translationY = position [ 1 ]
		}
	}
}
