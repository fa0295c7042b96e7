/*
 * Keeps fetching upgrade info, with growing pauses, until the repository reports it is loaded or
 * loading. A result is posted to upgradeInfoLiveData. A null advances a backoff index into
 * powerBase and sleeps for that many seconds. Nothing runs unless enabled is exactly true, and
 * null counts as false.
 */
package app.home.repository

import androidx.lifecycle.MutableLiveData
import com.miderex.lightsail.home.model.UpgradeInfo
import kotlinx.coroutines.delay

suspend fun retryUpgrade(listener: UpgradeRepositoryListener, enabled: Boolean?) {
    if (enabled == true) {
        while (true) {
            if (listener.owner.upgradeRepository.loaded || listener.owner.upgradeRepository.isLoading) {
                return
            }
            val upgradeInfo = listener.owner.upgradeRepository.fetchUpgradeInfo()
            if (upgradeInfo != null) {
                (listener.owner.upgradeRepository.upgradeInfoLiveData as MutableLiveData<UpgradeInfo?>).postValue(
                    upgradeInfo
                )
            } else {
                val group = listener.owner.upgradeRepository
                // The index grows by one and stops at the last slot. With a powerBase of size 3,
                // current goes 0, 1, 2 and then stays at 2.
                group.current = if ((group.current >= group.powerBase.size - 1)) {
                    group.powerBase.size - 1
                } else {
                    group.current + 1
                }
                val delaySeconds = group.powerBase[group.current].toLong()
                // delay takes milliseconds, hence the factor of 1000.
                delay(delaySeconds * 1000L)
            }
            if (enabled != true) {
                break
            }
        }
    }
}
