/*
 * Dialog that presents an upgrade notice from an UpgradeInfo argument: a title, one text line per
 * content entry, a store button, and a close button hidden for forced upgrades. When dismissed, it
 * updates preferences that count how often the same version's notice was shown and record when it
 * was last shown. It then reports the info, that count and forceUpgrade to tracking. upgradeInfo
 * is filled in onViewCreated, so onDismiss sees null if the view was never created. This class
 * only reads forceUpgrade.
 */
package app.home.ui.fragment

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.analysis.TrackingScope
import app.analysis.UpgradeCoroutine
import app.base.BaseDialogFragment
import app.home.repository.HomeViewModel
import app.proxy.util.AppUtils
import app.vpn.service.VpnApplication
import com.miderex.lightsail.home.model.UpgradeInfo
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.BuildConfig
import lightsail.vpn.free.proxy.unblock.R
import java.util.Calendar
import java.util.TimeZone

class UpgradeFragment : BaseDialogFragment() {

    private val viewModel: HomeViewModel by viewModels { viewModelFactory }
    var upgradeInfo: UpgradeInfo? = null
    var forceUpgrade = false

    override fun onStart() {
        super.onStart()
        // The width comes from the dialog_width dimension and the height fills the window, behind
        // a heavy 0.8 dim.
        dialog?.window?.setLayout(context!!.resources.getDimension(R.dimen.dialog_width).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setDimAmount(0.8f)
        // With cancel disabled, back presses and outside touches do not close the dialog; only the
        // two buttons do.
        dialog?.setCancelable(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val newVersionCode = upgradeInfo?.versionCode
        // The stored version defaults to 1. So, with nothing saved yet, dismissing a notice for
        // version 1 counts as a repeat showing.
        val oldVersionCode = VpnApplication.pref.getInt("upgradeVersion", 1)
        // Example: stored 5 and new 5 raises showCount from 2 to 3. New 6, or a null upgradeInfo,
        // resets it to 0.
        if (newVersionCode != null && oldVersionCode == newVersionCode) {
            val showCount = VpnApplication.pref.getInt("showCount", 0)
            VpnApplication.pref.edit().putInt("showCount", showCount + 1).apply()
        } else {
            // 升级版本
            VpnApplication.pref.edit().putInt("showCount", 0).apply()
        }
        // 更新最新版本号
        VpnApplication.pref.edit().putInt("upgradeVersion", newVersionCode ?: 1).apply()

        // The time zone does not change this value, since it is epoch milliseconds.
        VpnApplication.pref.edit().putLong("upgradeLastShowTime", Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time).apply()

        // apply updates the in-memory preferences immediately, so this re-read returns the count
        // just written.
        val showCount = VpnApplication.pref.getInt("showCount", 0)
        TrackingScope.launch(block = UpgradeCoroutine(upgradeInfo, showCount, forceUpgrade))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_upgrade, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null if the argument is missing. The title is then null and no content lines are
        // added.
        upgradeInfo = arguments?.getParcelable("com.miderex.core.KEY_UPGRADE_INFO")

        requireView().findViewById<TextView>(R.id.tv_upgrade_title).text = upgradeInfo?.title
        upgradeInfo?.content?.forEachIndexed { i, s ->
            val textView = TextView(context)
            textView.text = s
            textView.setTextColor(Color.BLACK)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context!!.resources.getDimension(R.dimen.dialog_content_text_size))
            textView.gravity = Gravity.LEFT
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = AppUtils.dpToPx(requireView().findViewById<LinearLayout>(R.id.ll_upgrade_content).context, if (i == 0) 26f else 19f).toInt()
            textView.layoutParams = layoutParams
            requireView().findViewById<LinearLayout>(R.id.ll_upgrade_content).addView(textView)
        }

        requireView().findViewById<TextView>(R.id.tv_upgrade_btn).setOnClickListener {
            // Opens the store before dismissing; this package's own id is the store listing's id.
            openStore(requireContext(), BuildConfig.APPLICATION_ID, upgradeInfo?.apkLink)

            dismissAllowingStateLoss()
        }

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The close button is hidden when there is no upgrade info or when the upgrade is forced,
        // leaving the upgrade button as the only exit.
        requireView().findViewById<ImageView>(R.id.iv_close).visibility = if (upgradeInfo == null || upgradeInfo!!.forced()) View.GONE else View.VISIBLE
    }

    /**
     * 如果找到GooglePlay ，直接跳转GooglePlay，否则使用浏览器打开指定页面
     *
     * @param pkgName 包名
     */
    fun openStore(context: Context, pkgName: String, productUrl: String?) {
        val uri = Uri.parse("market://details?id=$pkgName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val pm = context.packageManager
        // Lists every activity that can handle the market URI. Only the Play Store package is used
        // among them.
        val list = pm.queryIntentActivities(intent, 0)
        var found = false
        for (info in list) {
            val packageName = info.activityInfo.applicationInfo.packageName
            if (packageName == "com.android.vending") {
                val activity = info.activityInfo
                // Setting an explicit component sends the intent to the Play Store even when other
                // apps also handle market links.
                val comp = ComponentName(activity.applicationInfo.packageName, activity.name)
                // NEW_TASK is needed when the given context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.component = comp
                context.startActivity(intent)
                found = true
                break
            }
        }

        // Falls back to the web. TextUtils.isEmpty treats both null and "" as empty, so either one
        // selects the Play web page built from the package name.
        if (!found) {
            if (!TextUtils.isEmpty(productUrl)) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(productUrl)
                    )
                )
            } else {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$pkgName")
                    )
                )
            }
        }
    }

    companion object {
        /**
         * The tag is the class's simple name, used when showing and finding this dialog.
         */
        val TAG = UpgradeFragment::class.java.simpleName
    }
}
