/*
 * Lazily creates the one shared NetworkRepository with double-checked locking on its class object.
 */
package app.network

import app.vpn.service.BaseApplication

class NetworkRepositoryCompanion {
    val tag: String
        get() = NetworkRepository.tag

    fun getInstance(): NetworkRepository {
        if (NetworkRepository.instance == null) {
            synchronized(NetworkRepository::class.java) {
                // Rechecking inside the lock stops two threads that both saw null from each
                // constructing a repository.
                if (NetworkRepository.instance == null) {
                    NetworkRepository.instance = NetworkRepository(BaseApplication.getAppContext()!!)
                }
            }
        }
        return NetworkRepository.instance!!
    }
}
