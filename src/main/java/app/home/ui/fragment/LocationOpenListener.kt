/*
 * Dialog click handler that opens LocationActivity from the host's activity with currentItem 1 and
 * request code 2. It does nothing while the fragment has no activity.
 */
package app.home.ui.fragment

import android.content.Intent
import com.miderex.lightsail.location.ui.activity.LocationActivity

class LocationOpenListener(private val host: HomeFragment) : DialogClickListener {

    override fun onClick() {
        host.activity?.let { activity ->
            val home = Intent(host.requireContext(), LocationActivity::class.java)
            home.putExtra("currentItem", 1)
            activity.startActivityForResult(home, 2)
        }
    }
}
