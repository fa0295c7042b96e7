/*
 * Handles a tap on one star, where the rating is index plus one. It saves flags in preferences,
 * opens the store for five stars or FeedbackActivity otherwise, then hides the hand and updates
 * which stars are selected.
 */
package app.ui.animation

import ads.ViewIds
import app.entercode.ui.RatingAnimationListener
import app.entercode.ui.RatingHelper
import unnamed.RatingToastShower.SHOW_TOAST_ALT
import app.vpn.service.BaseApplication
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity

internal class RatingStarClickListener
(
	private val index : Int,
	private val holder : RatingStarsSetupTask
) : android.view.View.OnClickListener
{
	override fun onClick(view : android.view.View?)
	{
		val rating = index.inc()
		(holder.ratingView.listener as RatingAnimationListener?)?.let {
			// Runs only when the rating view has a listener; the fragment is dismissed after
			// either branch.
			BaseApplication
				.preferences
				.edit()
				.putBoolean(
					"rated",
					true
				).apply()
			if(rating == 5)
			{
				BaseApplication
					.preferences
					.edit()
					.putBoolean(
						"rated5Stars",
						true
					).apply()
				RatingHelper().tryOpenMarket(
					it.ratingFragment.context !!,
					it.ratingFragment.context !!.packageName,
					{ SHOW_TOAST_ALT.invoke() }
				)
			}
			else
			{
				it.ratingFragment.startActivity(
					android.content.Intent(
						it.ratingFragment.context,
						FeedbackActivity::class.java
					)
				)
			}
			it.ratingFragment.dismiss()
		}
		holder.ratingView.findViewById <
				android.widget.ImageView
				>(
			ViewIds.iv_hand
		).visibility =
			android.widget.ImageView.INVISIBLE
		// All animators in both holder lists are cancelled before the new scale animations start.
		holder.starViews.forEach {
			it.cancel()
		}
		holder.secondaryViews.forEach {
			it.cancel()
		}
		// Tapping index 2 selects stars 0 to 2, and each plays 416 ms scaleX and scaleY animations
		// over scaleValues.
		holder
			.ratingView
			.stars
			.take(index.inc())
			.forEach  {
				it.isSelected = true
				android.animation.ObjectAnimator.ofFloat(
					it,
					"scaleX",
					*holder.scaleValues
				).setDuration(416)
					.start()
				android.animation.ObjectAnimator.ofFloat(
					it,
					"scaleY",
					*holder.scaleValues
				).setDuration(416)
					.start()
			}
		// With five stars and a rating of 3, the last two stars are deselected.
		holder
			.ratingView
			.stars
			.takeLast(holder.ratingView.stars.size - rating)
			.forEach {
				it.isSelected = false
			}
	}
}
