/*
 * Dialog click handler that sends the user to LocationActivity with request code 2 when
 * hasLocationPermission is false, and otherwise marks the start view as pressed.
 */
package app.home.ui.fragment

import android.content.Intent
import com.miderex.lightsail.location.ui.activity.LocationActivity
import com.miderex.lightsail.widget.StartView2

class StartViewClickListener(
    private val host: HomeFragment,
    private val hasLocationPermission: Boolean,
    private val startView: StartView2,
) : DialogClickListener {

    override fun onClick() {
        if (!hasLocationPermission) {
            host.activity?.startActivityForResult(
                Intent(host.requireContext(), LocationActivity::class.java),
                2,
            )
        } else {
            // hasLocationPermission is always true in this branch.
            startView.onPressChanged(hasLocationPermission)
        }
    }
}
