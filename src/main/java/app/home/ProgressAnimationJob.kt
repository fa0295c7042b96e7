/*
 * Moves a progress bar from startProgress toward endProgress in itemCount steps spread over
 * duration, and after each step scrolls the list one item past its last visible one. Each wait is
 * split into 100 ms ticks, so once reconnecting is set the bar jumps to endProgress and the list
 * scrolls to position itemCount.
 */
package app.home

import android.os.Build
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.ceil

class ProgressAnimationJob(
    private val progressBar: ProgressBar,
    private val startProgress: Int,
    private val endProgress: Int,
    private val itemCount: Int,
    private val duration: Long,
    private val viewModel: HomeViewModel,
    private val recyclerView: RecyclerView
) {

    @Suppress("KotlinConstantConditions", "ControlFlowWithEmptyBody")
    suspend operator fun invoke(scope: CoroutineScope) {
        progressBar.progress = startProgress
        val range = endProgress - startProgress
        // Example: 0 to 100 over 8 items gives step ceil(12.5) = 13 and, with duration 4000, an
        // interval of 500 ms, that is 5 ticks.
        val step = ceil(range.toDouble() / itemCount).toInt()
        val interval = duration / itemCount
        if (0 > range) {
            return
        }
        var progress = 0 + step
        if (progress > 100) {
            progress = 100
        }
        var ticks = interval / 100
        var tick = 0
        while (true) {
            // wait one interval in 100 ms ticks unless the flag is already set
            while (!viewModel.reconnecting.get() && tick < ticks) {
                tick++
                delay(100)
            }
            val fraction = if (viewModel.reconnecting.get()) 1f else progress.toFloat() / range
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress((fraction * range + startProgress).toInt(), true)
            } else {
                progressBar.progress = (fraction * range + startProgress).toInt()
            }

            (recyclerView.layoutManager as? LinearLayoutManager)?.run {
                val lastVisibleItemPosition = if (viewModel.reconnecting.get()) itemCount - 1 else findLastVisibleItemPosition()
                recyclerView.smoothScrollToPosition(lastVisibleItemPosition + 1)
            }

            // progress counts from startProgress but is also capped at 100; with step 13 over
            // range 100 the bar goes 13, 26 … 91, then 104 capped to 100, which ends the loop.
            if (progress > range || progress >= 100) {
                break
            }
            progress += step
            if (progress > 100) {
                progress = 100
            }
            ticks = interval / 100
            tick = 0
        }
    }
}
