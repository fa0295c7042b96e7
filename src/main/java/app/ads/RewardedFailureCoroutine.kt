/*
 * Handles a failed rewarded-ad load by stage. It updates the adapter's sequence or attempt
 * counters, then either gives up or resets the loading state and calls loadAd again with the same
 * index and country code.
 */
package app.ads

import kotlinx.coroutines.delay
import app.network.NetworkRepository

class RewardedFailureCoroutine(
    private val stage: Int,
    private val adapter: RewardedAdAdapter,
    private val index: Int,
    private val countryCode: String
) {
    suspend fun run() {
        // Stage 1 forces sequence to 3, which always gives up. Stage 3 adds one, so a sequence of
        // 1 becomes 2 and gives up. Stages 0 and 2 wait 2 seconds and count an attempt. Other
        // stages change nothing.
        when (stage) {
            1 -> {
                adapter.sequence = 3
            }
            3 -> {
                adapter.sequence++
            }
            0, 2 -> {
                delay(2000)
                adapter.attempts++
            }
        }

        if (adapter.attempts > 5) {
            adapter.events.close()
        }

        if (adapter.sequence >= 2) {
            adapter.loading = false
            adapter.ready = false
            NetworkRepository.getInstance().networkLiveData.removeObserver(adapter.networkCallback)
            // Listeners are iterated over a copy because each one is removed inside the loop.
            val listeners = RewardedAdAdapter.copyListeners(adapter)
            listeners.forEach {
                it.onClosed(adapter)
                adapter.removeListener(it)
            }
            return
        }

        adapter.loading = true
        adapter.ready = false
        adapter.startTime = System.currentTimeMillis()
        adapter.loadAd(index, countryCode)
    }
}
