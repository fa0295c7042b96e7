/*
 * Resets the home screen's connect button and status text when a connection status update carries
 * a code outside a fixed set, and reports usage for that update.
 */
package app.home.ui.fragment

import androidx.lifecycle.Observer
import app.home.repository.Quadruple
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds
import com.miderex.lightsail.widget.StartView2
import lightsail.vpn.free.proxy.unblock.R

class ConnectStatusObserver(private val fragment: HomeFragment) : Observer<Quadruple<*, *, *, *>?> {
    override fun onChanged(t: Quadruple<*, *, *, *>?) {
        // The value must be non-null and its third element a Number, or this line throws. Example:
        // status 0 triggers the reset, while status 31 leaves the screen unchanged.
        val status = (t!!.third as Number).toInt()
        if (status != 2 &&
            status != 5 &&
            status != 3 &&
            status != 31 &&
            status != 32 &&
            status != 33 &&
            status != 11 &&
            status != 10
        )
            fragment.apply {
                requireView().findViewById<StartView2>(ViewIds.sv_connect)!!.resetState()
                viewModel.connectionInfo.value =
                    Triple(null, null, context?.getString(R.string.home_tap_to_connect))
                reportUsage(true,t)
            }
    }
}
