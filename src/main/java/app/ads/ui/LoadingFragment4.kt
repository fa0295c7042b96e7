/*
 * Shows a fixed-size, non-cancelable loading dialog and closes it on request once the fragment has
 * resumed. showSuccess waits on a one-slot channel that onResume fills, then optionally updates
 * the animation text, pauses 200 ms, stops the animation and dismisses the dialog.
 */
package app.ads.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import app.util.AppUtils
import com.miderex.lightsail.widget.LoadingAnimationView2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import kotlinx.coroutines.channels.Channel

class LoadingFragment4 : BaseDialogFragment() {

    /**
     * With capacity 1, offer never suspends; a second resume before any showSuccess call finds the
     * slot full and is dropped, so at most one signal is held.
     */
    private val _resultChannel = Channel<Boolean>(1)

    override fun onResume() {
        super.onResume()
        _resultChannel.offer(true)
    }

    override fun onStart() {
        super.onStart()


        // The scaled 230 and 110 fallbacks are used only when the resource lookup yields null.
        val width = context?.resources?.getDimension(R.dimen.loading_fragment4_width)
            ?: AppUtils.scaleDimension(context!!, 230F)

        val height = context?.resources?.getDimension(R.dimen.loading_fragment4_height)
            ?: AppUtils.scaleDimension(context!!, 110F)

        dialog?.window?.setLayout(width.toInt(), height.toInt())
        dialog?.window?.setDimAmount(0.3f)

        dialog?.setCancelable(false)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loading4, container, false)
    }

    fun showSuccess(result: String? = null) {

        GlobalScope
            .launch(Dispatchers.Main.immediate) {

                // Suspends until a resume signal arrives and consumes it, so a second showSuccess
                // call waits for the next onResume.
                _resultChannel.receive()

                result?.let {

                    view
                        ?.findViewById<LoadingAnimationView2>(R.id.lav_loading)
                        ?.setText(it)
                }


                delay(200L)


                view
                    ?.findViewById<LoadingAnimationView2>(R.id.lav_loading)
                    ?.cancelAnimations()

                // Skips dismissal once the fragment has no manager; dismissAllowingStateLoss also
                // works after state has been saved.
                if (fragmentManager == null) return@launch

                dismissAllowingStateLoss()
            }
    }

    companion object {
        val tag: String = LoadingFragment4::class.java.simpleName

        fun createFragment(): LoadingFragment4 {
            return LoadingFragment4()
        }
    }

    override fun onDialogStart() {
    }
}
