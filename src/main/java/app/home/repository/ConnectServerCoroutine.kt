/*
 * Checks the connection for one city by passing the port from allServers and the city to the
 * connection repository, and returns its result unchanged.
 */
package app.home.repository

import com.miderex.lightsail.location.model.AllServers
import com.miderex.lightsail.location.model.CityAndServersVo

class ConnectServerCoroutine(private val cityAndServers: CityAndServersVo, private val connector: ConnectionRepository, private val allServers: AllServers) {

    suspend fun run(): Any? {
        return connector.checkConnection(allServers.port, cityAndServers)
    }
}
