/*
 * Scores a proxy by running ping jobs in parallel and reducing the delays they collect to one
 * number. measureQos first uses hasActiveTransport to check that some network has one of the
 * listed transports. It then starts one PingTimeoutJob and six PingQosJob coroutines, which share
 * delayList and activeCount. After at least one second, and once any of those jobs has finished,
 * it reads the delays gathered so far. Negative results mean failure: -1 for no usable network and
 * -2 for no samples.
 */
package app.proxy.qos

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.dns.HostStats
import app.vpn.service.BaseVpnService
import com.miderex.core.model.Proxy
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

class ProxyQosTester(val vpnService: BaseVpnService,val proxy: Proxy) {
    var settings = HostStats(proxy.host.orEmpty(),proxy.port, 1)

    /**
     * Returns true at the first network whose capabilities list any checked transport. A null
     * ConnectivityManager, no networks, or null capabilities on every network give false, and a
     * network with only the VPN transport does not count.
     */
    fun hasActiveTransport(): Boolean {
        val cm = vpnService.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val allNetworks = cm?.getAllNetworks()
        allNetworks?.forEach { item ->
            val cm = vpnService.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val nwc = cm?.getNetworkCapabilities(item)

            val cellular = nwc?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
            val wifi = nwc?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            val ethernet = nwc?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false
            // Wi-Fi Aware needs API 26 and LoWPAN needs API 27, so on older devices both count as
            // absent.
            val wifiAware = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nwc?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ?: false
            } else false
            val bluetooth = nwc?.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ?: false
            val lowpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                nwc?.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) ?: false
            } else false
            if(cellular || wifi || ethernet || wifiAware || bluetooth || lowpan) return true
        }
        return false
    }

    suspend fun measureQos():Int {
        // Any exception from the connectivity query is handled the same as having no network.
        try {
            if (!hasActiveTransport()) return -1
        }catch (e: Exception) {return -1}

        val delayList = ConcurrentLinkedQueue<Int>()
        val testCount = 5
        val timeoutMs = 3000
        val activeCount = AtomicInteger(0)
        val jobs = ArrayList<Deferred<*>>()
        // One timeout job plus testCount+1 = 6 ping jobs, all given the same timeoutMs and
        // activeCount.
        jobs.add(GlobalScope.async(Dispatchers.IO) { PingTimeoutJob(timeoutMs,activeCount,testCount+1).run() })
        for(i in 0 until (testCount+1)) {
            jobs.add(GlobalScope.async(Dispatchers.IO) { PingQosJob(this@ProxyQosTester,timeoutMs,delayList,activeCount).run() })
        }
        // Because of this pause, the result is never read before 1000 ms, even if a job finishes
        // sooner.
        delay(1000)
        // resumes as soon as the first of the jobs completes
        select<Unit> {
            jobs.forEach { it.onAwait { } }
        }
        if((delayList.size == 0)) return -2
        // Fewer than three samples are averaged as they are; otherwise the lowest and highest are
        // dropped first. For example, [40,10,30,90] sorts to [10,30,40,90], trims to [30,40] and
        // gives 35. The Double average is truncated, so [10,15] gives 12.
        return if(delayList.size<3) delayList.average().toInt() else delayList.sorted().drop(1).dropLast(1).average().toInt()
    }
}
