/*
 * Binds a RatingAnimationView rating click listener to a RatingFragment.
 */
package app.entercode.ui

import com.miderex.lightsail.widget.RatingAnimationView

class RatingAnimationListener(val ratingFragment: RatingFragment) :
    RatingAnimationView.OnRatingClickListener
