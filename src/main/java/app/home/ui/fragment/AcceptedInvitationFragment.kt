/*
 * Shows a dialog with optional invitation text taken from its arguments, at a fixed width and full
 * height over a dimmed background. Instances come from the companion factory, which stores the
 * text under the same key this fragment reads in onViewCreated. Both the open and the close
 * controls just dismiss the dialog.
 */
package app.home.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds
import app.base.BaseDialogFragment
import lightsail.vpn.free.proxy.unblock.R

class AcceptedInvitationFragment : BaseDialogFragment() {
    var acceptedContent:String?=null

    override fun onStart() {
        super.onStart()
        // Width comes from a dimension resource and height fills the parent; context!! throws if
        // the fragment is not attached.
        dialog?.window?.setLayout(context!!.resources.getDimension(R.dimen.dialog_width).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setDimAmount(0.8f)
        dialog?.setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_accepted_invitation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.tv_open_now)!!.setOnClickListener {
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<ImageView>(ViewIds.iv_close)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
        acceptedContent = arguments?.getString(ARG_ACCEPTED_CONTENT)
        // With no argument the text view keeps its layout text.
        acceptedContent?.let {
            requireView().findViewById<TextView>(ViewIds.tv_no_ads_content)!!.text = it
        }
    }

    companion object {
        private const val ARG_ACCEPTED_CONTENT = "accepted_content"
        val factory = AcceptedInvitationFactory()
        @JvmField
        val TAG = AcceptedInvitationFragment::class.java.simpleName

    }
}
