/*
 * Cancelable dialog for the no-ads offer, as wide as the dialog_width dimension and full height,
 * with an 0.8 dim behind it. Each resume stores a shown flag in preferences and logs a
 * connect-state event carrying isNoAdsShown. Click handlers for the open-now text and the close
 * icon are attached once the view exists.
 */
package app.home.ui.fragment

import unnamed.ClickDispatcher
import unnamed.ShareClickListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.analysis.AnalysisRepository
import app.base.BaseDialogFragment
import app.vpn.service.BaseApplication
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds
import lightsail.vpn.free.proxy.unblock.R

class NoAdsFragment : BaseDialogFragment() {

    /**
     * Must be set by the caller before showing, since it is read only when logging in onResume.
     */
    var isNoAdsShown = false

    companion object {
        val TAG: String = NoAdsFragment::class.java.simpleName
    }

    override fun onResume() {
        super.onResume()
        // The flag is written again on every resume, not just the first, and apply() saves it in
        // the background.
        BaseApplication.preferences.edit()
            .putBoolean("no_ads_dialog", true).apply()
        AnalysisRepository.getInstance().logConnectState(true, isNoAdsShown)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            context!!.resources.getDimension(R.dimen.dialog_width).toInt(),
            WindowManager.LayoutParams.MATCH_PARENT,
        )
        dialog?.window?.setDimAmount(0.8f)
        dialog?.setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_no_ads_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.tv_open_now)
            .setOnClickListener(ShareClickListener(2, this, view))
        view.findViewById<ImageView>(ViewIds.iv_close)
            .setOnClickListener(ClickDispatcher(10, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
