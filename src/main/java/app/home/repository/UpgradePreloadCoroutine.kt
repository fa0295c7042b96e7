/*
 * Keeps the upgrade info live data active by observing it forever with a no-op observer.
 */
package app.home.repository

class UpgradePreloadCoroutine(private val repository: UpgradeRepository) {
    fun run() {
        repository.upgradeInfoLiveData.observeForever(UpgradeInfoObserver)
    }
}
