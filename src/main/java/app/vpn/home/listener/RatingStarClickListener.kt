/*
 * Click handler for one star in a rating row of UsageActivity: it selects stars up to its own
 * position, clears the rest, then records a five-star flag and shows RatingFragment, or opens
 * FeedbackActivity for lower ratings.
 */
package app.vpn.home.listener

import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.miderex.lightsail.home.ui.activity.UsageActivity
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity

import app.entercode.ui.RatingFragment
import app.vpn.service.BaseApplication

class RatingStarClickListener(
    private val position: Int,
    private val usageActivity: UsageActivity,
    private val starViews: ArrayList<ImageView>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Position is zero-based; for position 2 in five stars, the first three are selected.
        starViews
            .take(position + 1).forEach {
                it.isSelected = true
            }
        starViews
            .takeLast(starViews.size - position - 1).forEach {
                it.isSelected = false
            }
        // Only position 4 counts as five stars, whatever the list size.
        if (position + 1 == 5) {
            BaseApplication.preferences.edit().putBoolean("rated5Stars", true)
                .apply()
            RatingFragment.show(usageActivity)
        } else {
            usageActivity.startActivity(Intent(usageActivity, FeedbackActivity::class.java))
        }
    }
}
