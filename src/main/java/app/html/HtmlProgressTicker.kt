/*
 * A Runnable that drives the HtmlFragment progress bar through the fragment's retryCount, handler
 * and retryTask.
 */
package app.html

import ads.ViewIds
import android.widget.ProgressBar
import java.lang.ref.WeakReference

// Advances the page progress bar by 3 every 10 ms until it reaches 96.
class HtmlProgressTicker(fragment: HtmlFragment) : Runnable {
    /**
     * Held weakly so that pending posts do not keep the fragment alive.
     */
    private val fragmentRef = WeakReference(fragment)
    override fun run() {
        fragmentRef.get()?.let {
            if (it.retryCount < 96) {
                it.retryCount += 3
                // requireView throws if the fragment no longer has a view.
                it.requireView().findViewById<ProgressBar>(ViewIds.progress_bar).progress = it.retryCount
                // Continues by posting the fragment's retryTask rather than this object.
                it.handler.postDelayed(it.retryTask, 10)
            }
        }
    }
}
