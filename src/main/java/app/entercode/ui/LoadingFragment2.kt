/*
 * Shows a non-cancelable status dialog and signals on a channel when it stops. Text from
 * showSuccess or showFailure is kept in contentText, so a message set before the view exists is
 * applied in onViewCreated, and one set later goes straight into the shown TextView. onStart sizes
 * the window from dimension resources, and onStop offers true to resultChannel for whoever waits
 * on it.
 */
package app.entercode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class LoadingFragment2 : BaseDialogFragment() {

    companion object {
        val TAG = LoadingFragment2::class.java.simpleName
    }

    /**
     * With capacity 1, the offer in onStop succeeds even when no receiver is waiting; if the
     * buffered value is still unread, a later offer returns false and that value is dropped.
     */
    val resultChannel = Channel<Boolean>(1)
    var contentText: String? = null
    var finished: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loading2, container, false)
    }

    /**
     * Stores the text and shows it in the view if one exists; onViewCreated copies it to a new view.
     * The assignment is posted to the main thread.
     */
    fun showSuccess(successText: String, success: Boolean = true) {
        GlobalScope.launch(Dispatchers.Main) {
            contentText = successText
            view?.findViewById<TextView>(R.id.tv_content)?.text = contentText
        }
    }

    fun showFailure(failedText: String) {
        GlobalScope.launch(Dispatchers.Main) {
            // The text is stored before the view lookup so that, if no view exists yet,
            // onViewCreated still shows it.
            contentText = failedText
            view?.findViewById<TextView>(R.id.tv_content)?.text = contentText
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_content).text = contentText
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(
                this@LoadingFragment2.context!!.resources.getDimension(R.dimen.loading_fragment_width)
                    .toInt(),
                this@LoadingFragment2.context!!.resources.getDimension(R.dimen.loading_fragment_height)
                    .toInt()
            )
        }
        dialog?.window?.setDimAmount(0.8f)
        // Back presses and outside taps leave the dialog open, so it closes through a dismiss call
        // such as onFragmentStart.
        dialog?.setCancelable(false)
    }

    /** Closes the loading dialog once the failure or retry message has been shown. */
    fun onFragmentStart() {
        dismiss()
    }

    override fun onStop() {
        super.onStop()
        resultChannel.offer(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
