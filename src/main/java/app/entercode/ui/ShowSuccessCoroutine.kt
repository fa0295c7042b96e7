/*
 * Shows the success state on a LoadingFragment2. It waits for a result-channel value, toggles the
 * fragment's finished flag, and then posts ShowSuccessRunnable after a random delay of 500 to 1299
 * ms. Meanwhile the progress bar fades out over the last 300 ms of that delay. The success field
 * is stored but not read here.
 */
package app.entercode.ui

import android.widget.ImageView
import android.widget.ProgressBar
import kotlin.random.Random
import lightsail.vpn.free.proxy.unblock.R

class ShowSuccessCoroutine(
        @JvmField val fragment: LoadingFragment2,
        val message: String,
        @JvmField val success: Boolean
) {
    suspend fun invokeSuspend() {
        fragment.resultChannel.receive()

        // The flag is flipped, not set to true. A second success before the flag is reset turns it
        // back to false, and ShowSuccessRunnable then shows the unchecked state.
        fragment.finished = !fragment.finished
        val delay = Random.nextLong(800) + 500
        fragment.view?.findViewById<ImageView>(R.id.iv_loading_ok)
                ?.postDelayed(
                        ShowSuccessRunnable(this@ShowSuccessCoroutine),
                        delay
                )

        fragment.view?.findViewById<ProgressBar>(R.id.pb_loading_progress)
                ?.animate()
                ?.alpha(0f)
                ?.setDuration(300)
                ?.apply {
                    // Starting the fade 300 ms early makes it end as the runnable fires. For
                    // example, with a delay of 500 ms the fade runs from 200 to 500 ms.
                    startDelay = delay - 300
                }
                ?.start()
    }
}
