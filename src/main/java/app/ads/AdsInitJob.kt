/*
 * Lazily creates the shared VpnController under double-checked locking, has it fetch a proxy host
 * for the repository, and feeds connection and transport changes from NetworkRepository into the
 * repository's events stream.
 */
package app.ads

import app.home.VpnController
import app.network.NetworkRepository

suspend fun AdsInitJob(repository: AdsRepository) {
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        val vpnController = VpnController.instance!!
        vpnController.fetchProxyHost(1585333242, repository, false)
        val events = repository.events
        events.addSource(NetworkRepository.getInstance().connectedLiveData, AdsEnabledObserver(repository))
        events.addSource(NetworkRepository.getInstance().transportLiveData, AdsTriggerObserver(repository))
        // observeForever has no lifecycle owner, so the state observer stays attached for as long
        // as the process runs.
        repository.events.observeForever(AdsStateObserver(repository))
    }
