/*
 * A non-cancelable dialog shows a loading message and progress bar, then hands off to a result
 * runnable after a random delay. showSuccess and showFailed each start a main-thread coroutine
 * that first takes a value from viewReadyFlow, which onResume supplies. A result requested before
 * the dialog resumes therefore waits for the resume. Each call then posts its runnable on a result
 * icon after 500 to 1299 ms and fades the progress bar out over the last 300 ms of that wait. Text
 * given to setLoadingText before the view exists is applied in onViewCreated.
 */
package app.feedback.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import kotlin.random.Random

class LoadingFragment : BaseDialogFragment() {
    // Receives a value each time the fragment is resumed
    var viewReadyFlow = Channel<Boolean>(1)
    /**
     * Starts false and flips on every showSuccess call, so two calls bring it back to false.
     */
    var successShown = false
    private var loadingText: String? = null
    /** The loading view once created; a finished result pulse dismisses the dialog only then. */
    @JvmField
    var successView: View? = null

    fun setLoadingText(loadingText: String) {
        this.loadingText = loadingText
    }

    fun showSuccess(
        successText: String, toggleSuccess : Boolean = true, endAction: () -> Unit = {}) {
        GlobalScope.launch(Dispatchers.Main) {
            // Each receive consumes the single buffered value, so one resume releases only one
            // waiting call.
            viewReadyFlow.receive()
            successShown = !successShown
            // nextLong(800) gives 0 to 799, so the duration is 500 to 1299 ms. With 900, the
            // runnable fires at 900 ms and the fade runs from 600 to 900 ms.
            val duration = 500 + Random.nextLong(800)
            // If the view or icon is null, the safe calls post nothing.
            view?.findViewById<ImageView>(R.id.iv_loading_ok)?.postDelayed(ShowResultRunnable(this@LoadingFragment, successText, toggleSuccess, endAction), duration)
            view?.findViewById<ProgressBar>(R.id.pb_loading_progress)?.animate()
                    ?.alpha(0f)?.setDuration(300)?.setStartDelay(duration - 300)?.start()
        }
    }

    fun showFailed(failedText: String) {
        GlobalScope.launch(Dispatchers.Main) {
            viewReadyFlow.receive()
            val duration = 500 + Random.nextLong(800)
            view?.findViewById<ImageView>(R.id.iv_loading_failed)?.postDelayed(ShowFailedRunnable(this@LoadingFragment, failedText), duration)
            view?.findViewById<ProgressBar>(R.id.pb_loading_progress)?.animate()
                    ?.alpha(0f)?.setDuration(300)?.setStartDelay(duration - 300)?.start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = null
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_loading2, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // offer does not suspend. While an earlier value is still unconsumed, the one-slot buffer
        // is full and this value is dropped.
        viewReadyFlow.offer(true)
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            // getDimension returns pixels as a float, and toInt truncates the fraction.
            val width = requireContext().resources.getDimension(R.dimen.loading_fragment_width).toInt()
            val height = requireContext().resources.getDimension(R.dimen.loading_fragment_height).toInt()
            dialog.window?.setLayout(width, height)
        }
        dialog?.window?.setDimAmount(0.8f)
        // Back presses and outside taps do not close the dialog, so dismissLoading or a posted
        // result must close it.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<TextView>(R.id.tv_content) as TextView).text = loadingText
        successView = view
    }

    fun dismissLoading() {
        dismiss()
    }

    companion object {
        @JvmField val TAG: String = LoadingFragment::class.java.simpleName

        /** showSuccess with Kotlin's default-argument mask (bit 2: toggleSuccess, bit 4: endAction), for Java callers. */
        @JvmStatic @JvmName("showSuccess\$default")
        fun showSuccessDefault(fragment: LoadingFragment, successText: String, toggleSuccess: Boolean, endAction: (() -> Unit)?, mask: Int) =
            fragment.showSuccess(successText, if (mask and 2 != 0) true else toggleSuccess, if (mask and 4 != 0 || endAction == null) ({}) else endAction)
    }
}
