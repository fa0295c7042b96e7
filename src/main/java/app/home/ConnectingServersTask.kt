package app.home

import app.datasource.AdStateStore
import com.miderex.lightsail.location.model.AllServers2

@Suppress("NON_EXPORTABLE_TYPE")
// TASK: Fetch the server list, validate it, and store it.
// Nothing is stored if the fetch returns null or an invalid list.
class ConnectingServersTask(private val repository: ConnectionRepository) {

    suspend fun run() {
        val allServers = repository.fetchAllServers()
        // A null or invalid result is dropped, keeping any earlier stored list. isValid never sees
        // null.
        if (allServers != null && AllServers2.isValid(allServers)) {
            AdStateStore.setAllServers(allServers)
        }
    }
}
