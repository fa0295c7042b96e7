/*
 * Shows the settings screen and keeps the notification toggle in step with whether the "sailing
 * service" notification channel is enabled. onViewCreated reads the stored "enableNotification"
 * value, fills it in from the channel state if it was never set, and draws the toggle. onResume
 * checks the channel again each time the screen returns. If the channel state differs from the
 * cached one, it rewrites the preference, calls VpnRepository and redraws the toggle. Taps on the
 * proxy-list and notification rows go to ClickDispatcher with codes 31 and 32.
 */
package app.entercode.ui

import android.content.Intent
import com.miderex.lightsail.filter.activity.ProxyFilterActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseFragment
import ads.ViewIds
import app.util.NotificationHelper
import app.vpn.service.BaseApplication
import app.home.repository.VpnRepository
import lightsail.vpn.free.proxy.unblock.R
import unnamed.ClickDispatcher

class SettingsFragment : BaseFragment() {

    companion object {
        fun newInstance(): SettingsFragment = SettingsFragment()
    }
    /**
     * null means no stored choice. onViewCreated replaces null with the channel state.
     */
    var notificationEnabled: Boolean? = null
    /**
     * Holds the last channel-enabled state that was read, not the connection status. It starts as
     * true until onViewCreated reads the channel.
     */
    var vpnConnected: Boolean = true
    private lateinit var rootView: View

    override fun onResume() {
        super.onResume()
        val channelEnabled = NotificationHelper.isChannelEnabled(
            context!!,
            "sailing service",
            "VPN connection status")

        // Acts only on a change. Example: the channel is turned off in system settings while the
        // screen is away, so channelEnabled is false and the cached value is true. That stores 1,
        // sets both fields to false and selects the toggle.
        if (channelEnabled != vpnConnected) {
            // Stored as 0 = enabled, 1 = disabled, 2 = not set yet.
            BaseApplication.preferences
                .edit()
                .putInt(
                    "enableNotification",
                    if (channelEnabled)
                        0
                    else
                        1
                )
                .apply()
            // Runs after the preference is written, so the repository sees the new value.
            VpnRepository.instance.updateNotificationSettings(context!!)
            vpnConnected = channelEnabled
            notificationEnabled = vpnConnected
            updateNotificationToggle()
        }
    }

    fun navigateToProxyList() {
        startActivity(Intent(context, ProxyFilterActivity::class.java))
    }

    /**
     * isSelected marks notifications as off. A disabled channel always gives true. An enabled
     * channel gives true only when the stored choice is explicitly false. The view must exist.
     */
    fun updateNotificationToggle() {
        requireView().findViewById<TextView>(ViewIds.tv_notification).isSelected =
            if (vpnConnected) {
                notificationEnabled == false
            } else {
                true
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vpnConnected = NotificationHelper.isChannelEnabled(
            context!!,
            "sailing service",
            "VPN connection status"
        )

        // Any other value, including the default 2 when the key is absent, maps to null.
        notificationEnabled = when (BaseApplication.preferences.getInt(
            "enableNotification",
            2
        )) {
            0 -> true
            1 -> false
            else -> null
        }


        requireView().findViewById<TextView>(ViewIds.tv_proxy_list).setOnClickListener(ClickDispatcher(31, this))

        // On first run, the channel state is copied into the preference so that later reads find 0
        // or 1.
        if (notificationEnabled == null) {
            notificationEnabled = vpnConnected
            BaseApplication.preferences
                .edit().putInt(
                    "enableNotification",
                    if (vpnConnected)
                        0
                    else
                        1
                ).apply()
            VpnRepository.instance.updateNotificationSettings(context!!)
        }
        // Drawn only after notificationEnabled is settled, so the toggle never renders from a null
        // state.
        updateNotificationToggle()

        requireView().findViewById<TextView>(ViewIds.tv_notification).setOnClickListener(ClickDispatcher(32, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
