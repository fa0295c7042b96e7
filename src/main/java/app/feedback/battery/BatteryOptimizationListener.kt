package app.feedback.battery

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.home.fragment.CustomDialogFragment

/**
 * Button action of the battery-optimization dialog: marks the pending "stable back" request (the
 * settings screen logs stable_back_succ on return) and asks the system to exempt the app.
 */
class BatteryOptimizationListener(private val fragment: SettingsFragment) : CustomDialogFragment.ClickListener {
    override fun onClick() {
        fragment.batteryStableBack = true
        val context = fragment.requireContext()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.startActivity(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.packageName))
            )
        }
    }
}
