/*
 * Runnable that, when run, makes the iv_hand ImageView inside the rating view visible.
 */
package app.ui.animation

import ads.ViewIds
import com.miderex.lightsail.widget.RatingAnimationView2

internal class RatingHandShowTask(
	private val ratingView : RatingAnimationView2
) : Runnable
{
	override fun run()
	{
		ratingView
			.findViewById<
				android
				.widget
				.ImageView
			>(
				ViewIds.iv_hand
			).visibility =
			android.widget.ImageView.VISIBLE
	}
}
