package app.home

import androidx.lifecycle.MutableLiveData
import com.miderex.lightsail.home.model.UpgradeInfo
import kotlinx.coroutines.delay

suspend fun UpgradeRepository.startPolling(enable: Boolean?) {
    // Do not proceed if disabled or already finished/running
    if (enable != true) return
    if (succeeded || running) return

    var response = fetchUpgradeInfo()

    while (true) {
        // If the response contains upgrade data, post it
        val upgrade = response?.body()
        if (upgrade != null) {
            (upgradeInfo as MutableLiveData<UpgradeInfo?>).postValue(upgrade)
        } else {
            // If no upgrade available or error: handle adaptive retry
            val statusCode = response?.code() ?: 0
            // An error status of 400 or above ends polling. A null response counts as 0 and is
            // retried.
            if (statusCode >= 400) {
                // Server error: stop retrying
                succeeded = false
                running = false
                return
            }

            // powerBase contains seconds per attempt; sleep then retry
            current = if (current < powerBase.size - 1) current + 1 else powerBase.size - 1
            val delaySeconds = powerBase[current]
            // Hold the running flag while waiting, so a second poll does not start meanwhile.
            running = true
            try {
                delay(delaySeconds * 1000L)
            } finally {
                running = false
            }
        }
        if (enable != true) return
        // Checked again before each fetch so a flag set elsewhere ends the loop.
        if (succeeded || running) return
        response = fetchUpgradeInfo()
    }
}

/** The coroutine block LaunchOnChangeObserver (Java) launches on each network change: runs [startPolling]. */
class UpgradePollCoroutine(
    private val enable: Boolean?,
    private val repository: UpgradeRepository,
    marker: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = repository.startPolling(enable)
}
