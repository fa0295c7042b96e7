/*
 * Handles a click on the battery-optimization setting by asking PowerManager whether the app is
 * already exempt from battery optimization. Android versions before API 23 count as exempt. When
 * the app is exempt, only a long toast is shown. Otherwise it logs an analytics event and builds a
 * CustomDialogFragment whose single button is handled by a BatteryOptimizationListener holding the
 * same fragment. The dialog is then shown on the fragment's parent fragment manager.
 */
package app.feedback.battery

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.PowerManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import app.analysis.AnalyticsLogger
import app.home.fragment.CustomDialogFragment
import app.proxy.util.AppUtils
import app.vpn.service.VpnApplication
import lightsail.vpn.free.proxy.unblock.R

class BatteryOptimizationClickListener(private val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        val packName = context.applicationContext.packageName
        val isIgnoring: Boolean
        // isIgnoringBatteryOptimizations only exists from API 23 (M), so older devices skip the
        // check and always take the toast branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(packName)
        } else {
            isIgnoring = true
        }
        if (isIgnoring) { //ignore battery optimizations
            Toast.makeText(fragment.activity, "Activated. If you need to close, please go to -> System Settings", Toast.LENGTH_LONG).show()
        } else {
            // The event is logged only when the app is not exempt, just before the dialog is
            // built.
            AnalyticsLogger.logBundleEvent("stable_back_setting", null)
            val dialogContext = fragment.requireContext()
            val leftButton = BatteryOptimizationListener(fragment)
            val builder = CustomDialogFragment.Builder()
            val cornerRadius = AppUtils.dpToPx(dialogContext, 8.0f)
            builder.setTitle(R.string.dialog_battery_optimize_title, 3)
            builder.setContent(dialogContext.getString(R.string.dialog_battery_optimize_content))
            builder.setIcon(R.drawable.bg_battery_optimization, 1)
            builder.dialog.closeVisible = true
            // The dialog cannot be cancelled, and the visible close control is left as it is.
            builder.dialog.cancelable = false
            builder.dialog.listener = null
            // This append form spans the whole appended label with the foreground colour.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking that colour.
            val buttonText = SpannableStringBuilder().append(
                builder.getMyContext().getString(R.string.dialog_battery_optimize_button),
                ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This is the only button added, so every button click goes to the listener built
            // above.
            builder.addButton(buttonText, null, leftButton)
            // Only the top corners are rounded
            builder.setCornerRadii(cornerRadius, cornerRadius, 0.0f, 0.0f)
            // The same 19 dp goes above and below the button. toInt drops the fraction of the converted
            // pixel value.
            builder.dialog.buttonMarginTop = AppUtils.dpToPx(VpnApplication.appContext!!, 19.0f).toInt()
            builder.dialog.buttonMarginBottom = AppUtils.dpToPx(VpnApplication.appContext!!, 19.0f).toInt()
            // The dialog is attached to the parent fragment manager under the tag as written.
            builder.dialog.show(fragment.parentFragmentManager, "OtherVpnPermissionDialog")
        }
    }
}
