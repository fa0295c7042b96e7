/*
 * Shows a non-cancelable upgrade dialog built from an UpgradeInfo passed in the fragment
 * arguments. The dialog has a title, one text row per content line, an upgrade button, and a close
 * icon that appears only for non-forced upgrades. Window size and dimming are applied in onStart,
 * once the dialog window exists. When the dialog is dismissed, it refreshes AdStateStore's daily
 * state with the offered version code. It also logs the upgrade info, the stored click value and
 * the upgradeShown flag through UsageLogger.
 */
package app.home.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.analysis.UsageLogger
import app.datasource.AdStateStore
import app.datasource.SettingsStore
import app.home.HomeViewModel
import app.proxy.util.AppUtils
import app.ui.BaseDialogFragment
import com.miderex.lightsail.home.model.UpgradeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class UpgradeFragment : BaseDialogFragment() {

    private val homeViewModel: HomeViewModel by viewModels { viewModelFactory }
    @JvmField var upgradeInfo: UpgradeInfo? = null
    @JvmField var upgradeShown = false

    companion object {
        val TAG: String = UpgradeFragment::class.java.simpleName
        const val KEY_UPGRADE_INFO = "com.miderex.core.KEY_UPGRADE_INFO"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView is cleared first, so each call inflates a new layout rather than reusing an
        // earlier view.
        rootView = null
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_upgrade, container, false)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(
            requireContext().resources.getDimension(R.dimen.dialog_width).toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        dialog?.window?.setDimAmount(0.8f)
        // Back presses and outside taps do not dismiss the dialog.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        upgradeInfo = arguments?.getParcelable(KEY_UPGRADE_INFO)

        view.findViewById<TextView>(R.id.tv_upgrade_title).text = upgradeInfo?.title
        upgradeInfo?.content?.forEachIndexed { index: Int, s: String? ->
            val contentView = TextView(context)
            contentView.text = s
            contentView.setTextColor(Color.BLACK)
            contentView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.dialog_content_text_size)
            )

            contentView.gravity = Gravity.LEFT
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The first row gets a 26dp top margin and each later row gets 19dp, converted to
            // pixels for this context.
            if (index == 0) {
                layoutParams.topMargin = AppUtils.dpToPx(view.findViewById<LinearLayout>(R.id.ll_upgrade_content).context, 26f).toInt()
            } else {
                layoutParams.topMargin = AppUtils.dpToPx(view.findViewById<LinearLayout>(R.id.ll_upgrade_content).context, 19f).toInt()
            }

            contentView.layoutParams = layoutParams
            view.findViewById<LinearLayout>(R.id.ll_upgrade_content).addView(contentView)
        }

        view.findViewById<TextView>(R.id.tv_upgrade_btn).setOnClickListener(UpgradeClickListener(this))
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(DismissClickListener2(this))
        // The close icon is hidden when forced() is true, and also when upgradeInfo is null,
        // because null != false is true. Only an explicit false shows it.
        view.findViewById<ImageView>(R.id.iv_close).visibility = if (upgradeInfo?.forced() != false) View.GONE else View.VISIBLE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        GlobalScope.launch(Dispatchers.Main) {
            // The version code and flags are read into locals before the inner launch, so later
            // changes to the fragment's fields do not alter what gets logged.
            var upgradeVersion = upgradeInfo?.versionCode
            AdStateStore.refreshDaily(upgradeVersion)
            var isUpgradeClick = SettingsStore.getIntegerOrZeroThird()
            val info = upgradeInfo
            val shown = upgradeShown
            UsageLogger.launch {
                UsageLogger.logUpgrade(info, isUpgradeClick, shown)
            }
        }
    }
}
