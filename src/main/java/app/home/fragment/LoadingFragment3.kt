/*
 * Shows a full-screen, non-cancelable loading dialog that counts down the seconds left in
 * mDuration and then dismisses itself. The countdown runs in a GlobalScope coroutine on the main
 * thread, started from onViewCreated, and updates the label in four equal steps.
 */
package app.home.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.ui.BaseDialogFragment
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class LoadingFragment3 : BaseDialogFragment() {
    /**
     * Total countdown length in milliseconds; callers must set it before the view is created,
     * because the coroutine reads it once. At zero, every delay is zero and the dialog closes
     * almost immediately.
     */
    @JvmField
    var mDuration: Long = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clearing rootView first means the null check below always passes, so each call inflates
        // a fresh layout.
        rootView = null
        if (rootView == null) {
            rootView =
                inflater.inflate(R.layout.fragment_loading3_ads, container, false)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        applyTransparentStatusBar()
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        dialog?.window?.setLayout(-1, -1)
        dialog?.window?.setWindowAnimations(R.style.LoadingFragmentAnimation)
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GlobalScope.launch(Dispatchers.Main) {
            // 分4步倒计时，每步更新剩余秒数
            val delayPerLoop = mDuration / 4
            for (i in 0..3) {
                // The view is looked up on every step, since it may already be destroyed between
                // delays.
                var tvContent = this@LoadingFragment3.view?.findViewById<TextView>(R.id.tv_content)
                if (tvContent != null) {
                    val remainMs = mDuration - i * delayPerLoop
                    // Rounding up keeps the label from showing 0 too early: 3750 ms gives 4, and
                    // the 1250 ms shown on the last step gives 2.
                    val remainSeconds = ceil(remainMs / 1000.0).toInt()
                    tvContent.text =  getString(R.string.location_loading_data, remainSeconds)
                }
                delay(delayPerLoop)
            }
            // GlobalScope outlives the fragment, so check host before dismissing; the state may
            // already be saved when the app went to the background.
            if (host != null) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the StartUpPageTheme style, not a default dialog theme.
        val dialog = AppCompatDialog(activity, R.style.StartUpPageTheme)
        return dialog
    }

    companion object {
        @JvmField
        val TAG: String = LoadingFragment3::class.java.simpleName
    }
}
