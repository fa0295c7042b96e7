/*
 * Shows the failure state on a LoadingFragment2. It waits for a value from the fragment's result
 * channel, then posts ShowFailedRunnable after a random delay. It also fades out the progress bar
 * so that the fade finishes when the runnable fires.
 */
package app.entercode.ui

import android.widget.ImageView
import android.widget.ProgressBar
import kotlin.random.Random
import lightsail.vpn.free.proxy.unblock.R

class ShowFailedCoroutine(
        val fragment: LoadingFragment2,
        val message: String
) {
    suspend fun invokeSuspend() {
        // Suspends until the channel delivers a value. The value itself is discarded.
        fragment.resultChannel.receive()

        // nextLong(800) returns 0 to 799, so the delay falls between 500 and 1299 ms.
        val delay = Random.nextLong(800) + 500
        fragment.view?.findViewById<ImageView>(R.id.iv_loading_failed)
                ?.postDelayed(
                        ShowFailedRunnable(this@ShowFailedCoroutine),
                        delay
                )

        fragment.view?.findViewById<ProgressBar>(R.id.pb_loading_progress)
                ?.animate()
                ?.alpha(0f)
                ?.setDuration(300)
                ?.apply {
                    // Starting the fade 300 ms early makes it end as the icon appears. For
                    // example, with a delay of 900 ms the fade runs from 600 to 900 ms. If the
                    // fragment has no view, nothing is posted or animated.
                    startDelay = delay - 300
                }
                ?.start()
    }
}
