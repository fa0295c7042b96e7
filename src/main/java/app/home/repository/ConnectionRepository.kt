package app.home.repository

import app.home.TestPingRepository
import app.vpn.api.ServerListApi
import app.vpn.service.BaseApplication
import com.miderex.core.model.Proxy
import com.miderex.lightsail.location.model.AllServers
import com.miderex.lightsail.location.model.CityAndServersVo
import com.miderex.lightsail.location.model.ServersList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Server lists and server choice for the repository copy of the home layer: fetches the list
 * (primary and mirror race), decodes the remote fallback list, and finds a reachable server.
 */
class ConnectionRepository(val settings: ServerListApi) {

    companion object {
        const val TAG = "ConnectionRepository"

        @JvmField var instance: ConnectionRepository? = null

        fun getInstance(): ConnectionRepository = ConnectionRepositoryCompanion().instance

        fun tag(): String? = TAG
    }

    /** The error of the last failed list fetch (ApiGetAllServersCoroutine rethrows it). */
    private val lastError = Ref.ObjectRef<Exception?>()

    /** Races the primary and mirror list; throws the fetch error when both fail. */
    suspend fun loadAllServers(): AllServers? = ApiGetAllServersCoroutine(this, lastError).invoke()

    /** [loadAllServers], with a failed fetch reported as null. */
    suspend fun loadServers(): AllServers? =
        try {
            loadAllServers()
        } catch (e: Exception) {
            null
        }

    /** Decodes the encoded server list text (the remote-config fallback) to its JSON. */
    suspend fun serversDeferred(encoded: String): String = DecodeContinuation(encoded).decode() as String

    /** The free city whose best-rated server rates highest (the first city on a tie). */
    fun findBestCity(servers: AllServers?): CityAndServersVo =
        servers!!.normalServers!!.maxByOrNull { city ->
            city.serversList?.maxOfOrNull { it.rating?.toIntOrNull() ?: 0 } ?: 0
        }!!

    /** [checkConnection] for one city of the list. */
    suspend fun pingServer(port: Int, city: CityAndServersVo): Triple<Proxy?, CityAndServersVo?, ServersList.Server?>? =
        checkConnection(port, city)

    /**
     * Tries the city's servers best-rated first: a server whose proxy does not answer the ping is
     * marked unavailable and the next one is tried. With none left the proxy is null.
     */
    suspend fun checkConnection(port: Int, city: CityAndServersVo): Triple<Proxy?, CityAndServersVo?, ServersList.Server?> {
        while (true) {
            val (proxy, server) = AvailableProxyCoroutine(city, BaseApplication.appContext!!).run()
                ?: return Triple(null, city, null)
            if (proxy != null && TestPingRepository.runPing(TestPingRepository.getInstance(), proxy, true) >= 0) {
                return Triple(proxy, city, server)
            }
            server.unavailable = true
        }
    }

    /** Loads the list and pings its cities (ConnectingAsyncContinuation) in the background. */
    fun fetchFastestProxyAsync(): Deferred<Triple<Proxy?, CityAndServersVo?, ServersList.Server?>?> =
        GlobalScope.async(Dispatchers.IO) { ConnectingAsyncContinuation(this@ConnectionRepository)(this) }
}
