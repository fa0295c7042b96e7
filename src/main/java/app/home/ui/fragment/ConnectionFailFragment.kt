/*
 * Shows a connection-failure dialog at a fixed width and full height over a dimmed background. The
 * message comes from failContent, which the companion factory sets before the dialog is shown. A
 * null or empty value falls back to a default string. The finish and close controls both dismiss
 * the dialog.
 */
package app.home.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds
import app.base.BaseDialogFragment
import lightsail.vpn.free.proxy.unblock.R

class ConnectionFailFragment : BaseDialogFragment() {
   var failContent:String?=null

    override fun onStart() {
        super.onStart()
        // context!! throws if the fragment is detached.
        dialog?.window?.setLayout(context!!.resources.getDimension(R.dimen.dialog_width).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setDimAmount(0.8f)
        dialog?.setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_connection_fail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TextUtils.isEmpty is true for both null and empty text, so either case gets the default
        // message.
        val textStr= TextUtils.isEmpty(failContent)
        failContent = if (textStr)context?.getString(R.string.dialog_connection_fail_content2)else failContent
        requireView().findViewById<TextView>(ViewIds.tv_connection_fail_content)!!.text = failContent

        requireView().findViewById<TextView>(ViewIds.tv_finish)!!.setOnClickListener {
            // Dismissing with state loss still works if the host has already saved its state.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<ImageView>(ViewIds.iv_close)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        val factory = ConnectionFailFactory()
        @JvmField
        val TAG = ConnectionFailFragment::class.java.simpleName

    }
}
