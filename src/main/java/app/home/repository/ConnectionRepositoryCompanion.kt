/*
 * Provides the single ConnectionRepository, building it on first request from the ServerListApi
 * singleton that Injection returns, and exposes the repository's tag.
 */
package app.home.repository

import app.location.store.Injection
import app.vpn.api.ServerListApi

class ConnectionRepositoryCompanion {
    // Creates the shared repository once, guarded by a class lock.
    val instance: ConnectionRepository
        get() {
            // The unlocked check skips the lock once the instance exists; the second check inside
            // stops two threads from both creating one.
            if (ConnectionRepository.instance == null) {
                synchronized(ConnectionRepository::class.java) {
                    if (ConnectionRepository.instance == null) {
                        val remoteSource =
                            Injection.singleton(ServerListApi::class.java)
                        ConnectionRepository.instance = ConnectionRepository(
                            remoteSource
                        )
                    }
                }
            }

            return ConnectionRepository.instance!!
        }

    val repositoryName: String
        get() = ConnectionRepository.TAG
}
