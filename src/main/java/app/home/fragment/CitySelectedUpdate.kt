/*
 * Updates the home screen's location row for the chosen city: title text, flag icon and premium
 * badge. Every view lookup is null-safe, so each part is skipped if the fragment has no view.
 */
package app.home.fragment

import app.home.ui.fragment.HomeFragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.datasource.AdStateStore
import app.home.VpnController
import app.image.IconRequestManager
import app.proxy.util.AppUtils
import com.bumptech.glide.Glide
import com.miderex.lightsail.location.model.CityWithOneServerVo
import lightsail.vpn.free.proxy.unblock.R

internal class CitySelectedUpdate(private val fragment: HomeFragment, private val city: CityWithOneServerVo?) {

    suspend operator fun invoke() {
        // Set title
        fragment.view?.findViewById<TextView?>(R.id.tv_select_location)?.let {
            // A null city shows the home_auto_select string. If the context is also null, the text
            // is set to null.
            it.text = city?.nation ?: fragment.context?.getString(R.string.home_auto_select)
        }

        // While the VPN is connected, the flag comes from the connected city in AdStateStore, not
        // the argument, so the icon shows the active server.
        val flagUrl = if (VpnController.getInstance().isVpnConnected()) {
            AdStateStore.getConnectedCity()?.flag?.let { AppUtils.getValueOrDefault(it) }
        } else {
            city?.flag?.let { AppUtils.getValueOrDefault(it) }
        }

        // A null flagUrl loads the bundled auto-select drawable instead.
        fragment.view?.findViewById<ImageView?>(R.id.iv_choose_location)?.let { imageView ->
            (Glide.with(imageView) as IconRequestManager)
                    .asDrawable()
                    .load(flagUrl ?: R.drawable.ic_home_auto_select)
                    .into(imageView)
        }

        fragment.view?.findViewById<ImageView?>(R.id.iv_select_premium)?.apply {
            // The badge is visible only for a premium, non-auto-select city. A null city hides it.
            visibility = if (city?.isPremium == true && !city.isAutoSelect) View.VISIBLE else View.GONE
        }
    }
}
