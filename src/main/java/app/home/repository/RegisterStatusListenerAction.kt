/*
 * Registers a ConnectionListener in the repository's profileMap at an index, replacing any
 * listener already stored there.
 */
package app.home.repository

class RegisterStatusListenerAction(private val repository: VpnRepository,
                                   private val listener: ConnectionListener,
                                   private val index: Int
                                   ) {
    fun run() {
        repository.profileMap[index] = listener
    }
}
