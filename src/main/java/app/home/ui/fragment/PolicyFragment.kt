/*
 * Non-cancelable dialog showing the policy layout, as wide as the dialog_width dimension and full
 * height, with an 0.8 dim behind it. Its only handler here is on the finish text, whose click goes
 * to a ClickDispatcher built with code 11 and this fragment.
 */
package app.home.ui.fragment

import unnamed.ClickDispatcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.base.BaseDialogFragment
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds
import lightsail.vpn.free.proxy.unblock.R

class PolicyFragment : BaseDialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            context!!.resources.getDimension(R.dimen.dialog_width).toInt(),
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setDimAmount(0.8f)
        // Neither back nor a tap outside closes the dialog, so closing depends on the finish
        // handler.
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.tv_finish)
            .setOnClickListener(ClickDispatcher(11, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
