/*
 * Pairs a background proxy fetch with a later lookup through the shared slots list. register adds
 * a pending slot under a key built from the type, waits for network, fetches a proxy and records
 * the outcome on that slot. selectServer finds the slot by the same key, waits while it is
 * pending, then removes it. register must run first for any result but -1, and adds no slot when a
 * VPN is already connected.
 */
package app.servers

import app.ads.CoroutineUtils
import app.datasource.AdStateStore as MemoryDataProvider
import app.home.VpnController
import app.network.NetworkRepository
import com.miderex.core.model.Proxy
import com.miderex.lightsail.location.model.CityWithOneServerVo
import com.miderex.lightsail.location.model.ServersList
import kotlinx.coroutines.Dispatchers

object ProxyManager {

    var ready = false
    val client by lazy { StrategySupplier()() }
    val slots = ArrayList<ProxySlot>()

    suspend fun buildKey(
        type: Int,
    ): String {
        // Types 3 to 8 append the current city id, so type 5 with city 42 gives "5-42"; other
        // types, or no city, end in a bare dash like "1-".
        return when (type) {
            3,
            5,
            6,
            7,
            8,
            4,
            -> {
                "$type-${MemoryDataProvider.getCity()?.cityId?.toString() ?: ""}"
            }else -> {
                "$type-"
            }
        }
    }

    // Returns -1 when no slot is registered for the key, 2 with a server, 3 without one.
    suspend fun selectServer(
        type: Int,
        timeoutMillis: Long,
    ): Pair<Int, Triple<Proxy, CityWithOneServerVo, ServersList.Server>?> {
        val key = buildKey(type)
        slots.firstOrNull { it.key == key }?.let { slot ->
            var second = slot.findServer()
            if (slot.status == 1) {
                // still pending: poll every 100 ms until the timeout runs out
                var tick = timeoutMillis / 100
                while (tick >= 0){
                    CoroutineUtils.delay(100)
                    val selectedServer = slot.findServer()
                    if (selectedServer != null) {
                        second = selectedServer
                        break
                    }
                    tick--
                }
            }
            // The slot is dropped whatever the outcome, so a repeat call with the same key returns
            // -1 until register runs again.
            slots.remove(slot)
            return Pair(if(second==null){
                3
            }else{
                2
            },second)
        }?:return Pair(-1, null)
    }

    suspend fun register(
        type: Int,
    ) {
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        if (VpnController.instance!!.isVpnConnected()) {
            return
        }
        val key = buildKey(type)
        // slot status: 1 pending, 2 server found, 3 nothing found
        val slot = ProxySlot(key, 1)
        slots.add(slot)
        val startTime = System.currentTimeMillis()
        ready = NetworkRepository.getInstance().isConnected()
        // Waits with no upper bound until the network reports connected.
        while (!ready) {
            CoroutineUtils.delay(500)
            ready = NetworkRepository.getInstance().isConnected()
        }
        val second = client.launchProxyFetch(
            Dispatchers.IO,
            hashMapOf()
        ).await()
        slot.apply {
            if(second==null){
                status = 3
            }else{
                status = 2
                selectedServer = second
            }
        }
    }
}
