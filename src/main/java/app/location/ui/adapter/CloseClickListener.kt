/*
 * Click listener that finishes the given LocationActivity, closing that screen on any click.
 */
package app.location.ui.adapter

import android.view.View
import com.miderex.lightsail.location.ui.activity.LocationActivity

class CloseClickListener(private val activity: LocationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
