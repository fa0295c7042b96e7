/*
 * Builds the settings screen and wires its notification, proxy list, smooth casting, language,
 * battery optimization and kill switch rows to click listeners. The notification row depends on
 * two values: vpnConnected, which comes from NotificationChannels.ensureChannel, and vpnEnabled,
 * which comes from AdStateStore. Both are loaded in onViewCreated and rechecked in onResume, and
 * each path ends in refreshNotificationState. The battery and kill switch rows mirror system
 * settings and are reread on every resume, so changes made in system screens show on return. When
 * set, batteryStableBack and killSwitchPending make onResume log a success event once the setting
 * is found applied.
 */
package app.feedback.battery

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.home.VpnController
import app.core.rewarded.RedeemRewardedViewModel
import app.notification.NotificationChannels
import app.ui.BaseFragment
import com.miderex.lightsail.AppApplication
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class SettingsFragment : BaseFragment() {
    lateinit var rootView: View
    /**
     * Starts as true until the ensureChannel result is read.
     */
    @JvmField var vpnConnected = true
    val viewModel: RedeemRewardedViewModel by viewModels { viewModelFactory }

    // 开关状态本地存储
    @JvmField var vpnEnabled: Boolean? = null
    /**
     * Stored bypass-LAN value; the smooth casting row is shown selected when this is false.
     */
    @JvmField var smoothCasting = false

    //电池优化返回标识
    var batteryStableBack = false
    /**
     * While true, onResume logs kill_switch_succ when this app becomes the always-on VPN package,
     * then clears the flag.
     */
    @JvmField var killSwitchPending = false
    /**
     * Always-on VPN package seen at the previous resume, so the success event fires only on a
     * change to this app.
     */
    @JvmField var lastAlwaysOnVpnPackage: String? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false)
        return rootView

    }

    override fun onResume() {
        super.onResume()
        // The Boolean from ensureChannel is used as the connected state; comparing it with the
        // cached value means the stored switch and controller are touched only when it changed.
        val connected = NotificationChannels.ensureChannel(requireContext(), "sailing service", "VPN STATUS")
        if (connected != vpnConnected) {
            // The stored switch and vpnEnabled are both reset to follow the new connected state.
            AdStateStore.setAdsSwitch(connected)
            if (VpnController.instance == null) {
                // Double-checked creation of the shared VpnController, locking on its class so
                // concurrent callers create only one.
                synchronized(VpnController::class.java) {
                    if (VpnController.instance == null) {
                        VpnController.instance = VpnController()
                    }
                }
            }
            VpnController.instance!!.refreshStatus(requireContext())
            vpnConnected = connected
            vpnEnabled = connected
            refreshNotificationState()
        }

        val tvOptimization = view?.findViewById<TextView>(R.id.tv_battery_optimization)
        if (null != tvOptimization) {
            val powerManager = requireContext().applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val packageName = requireContext().applicationContext.packageName
            // Selected means the app is still under battery optimization; below API 23 the row is
            // never selected.
            tvOptimization.isSelected =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !powerManager.isIgnoringBatteryOptimizations(packageName)
        }
        //稳定返回点击埋点
        if (batteryStableBack) {
            val powerManager = requireContext().applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val packageName = requireContext().applicationContext.packageName
            // Below API 23 there is no optimization to be exempt from, so the check counts as met.
            val isIgnoringBatteryOptimizations =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M || powerManager.isIgnoringBatteryOptimizations(packageName)
            if (isIgnoringBatteryOptimizations) {
                AnalyticsLogger.logBundleEvent("stable_back_succ", null)
                batteryStableBack = false
            }
        }

        // The always_on_vpn_app secure setting is read only on API 24 and up; earlier it is null,
        // which leaves the kill switch row selected.
        val alwaysOnVpnPackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Settings.Secure.getString(requireContext().applicationContext.contentResolver, "always_on_vpn_app")
        } else {
            null
        }
        requireView().findViewById<TextView>(R.id.tv_kill_switch)!!.isSelected = alwaysOnVpnPackage != requireContext().packageName

        // Example: last resume saw null, this one sees the own package and a request is pending,
        // so the event is logged once and pending is cleared.
        if (killSwitchPending
            && alwaysOnVpnPackage == requireContext().packageName
            && lastAlwaysOnVpnPackage != requireContext().packageName
        ) {
            AnalyticsLogger.logBundleEvent("kill_switch_succ", null)
            killSwitchPending = false
        }
        // Updated on every resume, whether or not the event fired.
        lastAlwaysOnVpnPackage = alwaysOnVpnPackage

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view model's scope, which can outlive the view; refreshNotificationState
        // looks the row up through view? so a missing view is tolerated.
        viewModel.viewModelScope.launch {
            vpnConnected = NotificationChannels.ensureChannel(requireContext(), "sailing service", "VPN STATUS")
            vpnEnabled = AdStateStore.getAdsSwitch()
            // Null means nothing saved yet, so the connected state becomes the initial value and
            // is persisted.
            if (vpnEnabled == null) {
                vpnEnabled = vpnConnected
                AdStateStore.setAdsSwitch(vpnConnected)
                if (VpnController.instance == null) {
                    synchronized(VpnController::class.java) {
                        if (VpnController.instance == null) {
                            VpnController.instance = VpnController()
                        }
                    }
                }
                VpnController.instance!!.refreshStatus(requireContext())
            }
            refreshNotificationState()
        }

        val notificationTextView = view.findViewById<TextView>(R.id.tv_notification)
        if (notificationTextView != null) {
            val drawable = view.context.getDrawable(R.drawable.selector_proxy_list)?.apply { isAutoMirrored = true }
            notificationTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            notificationTextView.setOnClickListener(KillSwitchToggleListener(this))
        }
        val arrowDrawable = view.context.getDrawable(R.drawable.ic_arrow_right)?.apply { isAutoMirrored = true }
        val tvProxyList = view.findViewById<TextView>(R.id.tv_proxy_list)!!
        tvProxyList?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
        tvProxyList.setOnClickListener(ProxyFilterClickListener(this))

        // Loaded asynchronously; the row is found through view? because the view may be gone when
        // the read finishes.
        viewModel.viewModelScope.launch {
            smoothCasting = AdStateStore.fetchBypassLan()
            this@SettingsFragment.view?.findViewById<TextView>(R.id.tv_smooth_casting)?.isSelected = !smoothCasting
        }
        val smoothCastingTextView = view.findViewById<TextView>(R.id.tv_smooth_casting)
        if (smoothCastingTextView != null) {
            val scDrawable = view.context.getDrawable(R.drawable.selector_proxy_list)?.apply { isAutoMirrored = true }
            smoothCastingTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, scDrawable, null)
            smoothCastingTextView.setOnClickListener(SmoothCastingClickListener(this))
        }

        // indexOf gives -1 for an unknown code, getOrNull(-1) is null, and the label falls back to
        // English; with no context both lookups are null and English is used too.
        val i = context?.resources?.getStringArray(R.array.languages_code)?.indexOf(AppApplication.language) ?: 0
        val language = context?.resources?.getStringArray(R.array.languages)?.getOrNull(i) ?: "English"
        view.findViewById<TextView>(R.id.tv_app_current_language)?.text = language

        view.findViewById<TextView>(R.id.tv_app_language)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
        view.findViewById<TextView>(R.id.tv_app_current_language)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
        view.findViewById<TextView>(R.id.tv_app_language)!!.setOnClickListener(LanguageClickListener(this))

        // 稳定返回
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Battery optimization exemption exists only from API 23, so both rows are hidden
            // below it.
            view.findViewById<TextView>(R.id.tv_battery_optimization)!!.visibility =
                View.GONE
            view.findViewById<TextView>(R.id.tv_battery_optimization_content)!!.visibility =
                View.GONE
        } else {
            val tvOptimization = view.findViewById<TextView>(R.id.tv_battery_optimization)!!
            val powerManager = requireContext().applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val packageName = requireContext().applicationContext.packageName
            // Same selection rule as in onResume: selected while the app is not exempt.
            tvOptimization.isSelected = !powerManager.isIgnoringBatteryOptimizations(packageName)
            tvOptimization?.setOnClickListener(BatteryOptimizationClickListener(this))
        }

        // Hidden below API 24, matching the API level at which onResume reads the always-on
        // setting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            view.findViewById<TextView>(R.id.tv_kill_switch)!!.visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_kill_switch_content)!!.visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tv_kill_switch)?.setOnClickListener(OtherVpnPermissionClickListener(this))
        }
    }

    /**
     * Selected when disconnected, or when connected and vpnEnabled is false; a null vpnEnabled
     * while connected leaves it unselected.
     */
    fun refreshNotificationState() {
        val tv = view?.findViewById<TextView>(R.id.tv_notification)
        if (vpnConnected) {
            tv?.isSelected = vpnEnabled == false
        } else {
            tv?.isSelected = true
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
