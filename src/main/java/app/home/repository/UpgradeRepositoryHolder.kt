/*
 * Lazily creates the shared UpgradeRepository singleton with double-checked locking and returns
 * it.
 */
package app.home.repository

import app.vpn.api.UpgradeApi
import app.location.store.Injection
import app.network.NetworkRepository

fun provideNetworkRepository(): UpgradeRepository {
    if (UpgradeRepository.instance == null) {
        synchronized(UpgradeRepository::class.java) {
            // Rechecked under the lock so two threads that both saw null create only one instance.
            if (UpgradeRepository.instance == null) {
                UpgradeRepository.instance = UpgradeRepository(
                    Injection.singleton(UpgradeApi::class.java),
                    NetworkRepository.getInstance())
            }
        }
    }
    return UpgradeRepository.instance!!
}
