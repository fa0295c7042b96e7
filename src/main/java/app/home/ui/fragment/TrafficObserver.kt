/*
 * Updates the home screen's traffic area from a Triple of two traffic values and a description.
 * The download and upload rows are hidden first and shown again only when the first element is
 * present, each with its rate formatted by AppUtils.formatSpeed. The description text is set on
 * every update.
 */
package app.home.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds
import com.miderex.core.analyse.Traffic
import app.proxy.util.AppUtils

class TrafficObserver(private val fragment: HomeFragment) : Observer<Triple<Traffic?, Traffic?, String?>?> {
    override fun onChanged(trafficInfo: Triple<Traffic?, Traffic?, String?>?) {
        // Hiding before the check means that a null value or a null first element leaves the row
        // hidden instead of showing a stale rate.
        fragment.requireView().findViewById<ImageView>(ViewIds.iv_traffic_download)!!.visibility = View.INVISIBLE
        fragment.requireView().findViewById<TextView>(ViewIds.tv_connect_traffic_download)!!.visibility = View.INVISIBLE

        trafficInfo?.first?.let { traffic ->
            val downloadSpeed = traffic.rxRate
            fragment.requireView().findViewById<ImageView>(ViewIds.iv_traffic_download)!!.visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(ViewIds.tv_connect_traffic_download)!!.apply {
                visibility = View.VISIBLE
                text = AppUtils.formatSpeed(downloadSpeed)
            }
        }

        fragment.requireView().findViewById<ImageView>(ViewIds.iv_traffic_upload)!!.visibility = View.INVISIBLE
        fragment.requireView().findViewById<TextView>(ViewIds.tv_connect_traffic_upload)!!.visibility = View.INVISIBLE

        // The upload row also reads the first element, taking txRate where the download row took
        // rxRate; the second element is not read.
        trafficInfo?.first?.let { traffic ->
            val uploadSpeed = traffic.txRate
            fragment.requireView().findViewById<ImageView>(ViewIds.iv_traffic_upload)!!.visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(ViewIds.tv_connect_traffic_upload)!!.apply {
                visibility = View.VISIBLE
                text = AppUtils.formatSpeed(uploadSpeed)
            }
        }

        // A null value or a null third element clears the description.
        fragment.requireView().findViewById<TextView>(ViewIds.tv_connect_description)!!.text = trafficInfo?.third
    }
}
