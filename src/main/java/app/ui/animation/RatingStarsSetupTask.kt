/*
 * When run, gives every star in the rating view a click listener that carries its index and this
 * task, whose animator lists and scale values those listeners share.
 */
package app.ui.animation

import android.animation.ObjectAnimator
import com.miderex.lightsail.widget.RatingAnimationView

class RatingStarsSetupTask
(
	val ratingView : RatingAnimationView,
	val starViews : ArrayList <ObjectAnimator>,
	val secondaryViews : ArrayList <ObjectAnimator>,
	val scaleValues : FloatArray
) : Runnable
{
	override fun run()
	{
		for((index, star) in ratingView.stars.withIndex()) star.setOnClickListener(
			RatingStarClickListener(
				index,
				RatingStarsSetupTask@this
			)
		)
	}
}
