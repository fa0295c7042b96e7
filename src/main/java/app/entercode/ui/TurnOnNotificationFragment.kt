/*
 * A cancelable dialog asking the user to turn on notifications. It has an open-now button and a
 * close icon, passed to onClick with ClickPartial.openNow and ClickPartial.dismiss. Its window is
 * sized and dimmed in onStart.
 */
package app.entercode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import ads.ViewIds
import app.base.BaseDialogFragment
import lightsail.vpn.free.proxy.unblock.R

class TurnOnNotificationFragment : BaseDialogFragment() {

    companion object {
        /**
         * The class's simple name, available as a tag when the dialog is shown.
         */
        val TAG: String = TurnOnNotificationFragment::class.java.simpleName
        fun newInstance(): TurnOnNotificationFragment {
            return TurnOnNotificationFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so its size can be set here. The width is
        // R.dimen.dialog_width converted to pixels and truncated, and the height fills the parent.
        // context!! throws if the fragment is not attached.
        dialog?.window?.setLayout(context!!.resources.getDimension(R.dimen.dialog_width).toInt(), WindowManager.LayoutParams.MATCH_PARENT)
        // A dim amount of 0.8 darkens what lies behind the dialog strongly but not fully.
        dialog?.window?.setDimAmount(0.8f)
        dialog?.setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_turn_on_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.tv_open_now).onClick(ClickPartial.openNow, this)
        requireView().findViewById<ImageView>(ViewIds.iv_close).onClick(ClickPartial.dismiss, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
