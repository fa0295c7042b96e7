/*
 * Probes one server by id through the connection repository's probeServer.
 */
package app.home.repository

suspend fun fetchProxy(connectionRepository: ConnectionRepository, id: Int, appLocal: Pair<*, *>): Boolean {
    return connectionRepository.probeServer(id, appLocal)
}
