/*
 * A Runnable behind GameLobbyFragment.startProgress that holds the fragment weakly and reposts the
 * fragment's own progressTask. onStop removes it, and LobbyWebViewClient sets the bar to 100 and
 * hides it.
 */
package app.html

import ads.ViewIds
import android.view.View
import android.widget.ProgressBar
import java.lang.ref.WeakReference

// Advances the lobby progress bar by 3 every 10 ms until it reaches 96.
class ProgressTicker(fragment: GameLobbyFragment) : Runnable {
    private val fragmentRef = WeakReference(fragment)
    override fun run() {
        fragmentRef.get()?.let {
            if (it.progress < 96) {
                it.progress += 3
                // The bar is made visible on each tick because the finish and error handlers hide
                // it. Starting from 0, it takes 32 ticks, at least 320 ms, to reach 96.
                it.requireView().findViewById<ProgressBar>(ViewIds.progress_bar)?.run {
                    visibility = View.VISIBLE
                    progress = it.progress
                }
                it.handler.postDelayed(it.progressTask, 10)
            }
        }
    }
}
