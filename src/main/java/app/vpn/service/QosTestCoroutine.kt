/*
 * Tests a list of proxies concurrently and publishes their QoS results. It first lazily creates a
 * shared protect file, starts a ProtectServer on it and opens a ChannelSelector, then runs one
 * ProxyQosProbe per selected proxy as async children of the given scope. Whatever the outcome, the
 * finally block shuts the selector and the server down under NonCancellable. Afterwards it merges
 * host-to-IP data from US proxies into BypassHosts, writes the non-hidden results into qosOutput,
 * and saves them to the QoS cache in the background.
 */
package app.vpn.service

import android.net.LocalSocket
import android.net.LocalSocketAddress
import app.vpn.service.config.PingConfig
import app.dns.BypassHosts
import app.dns.ChannelSelector
import app.vpn.service.proxy.ProtectServer
import app.proxy.util.AppUtils
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentSkipListSet
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Coroutine container extracted from [BaseVpnService].
 *
 * It runs the full QoS test (socket setup, probe execution, response processing,
 * metric aggregation, and host/IP follow-up work).
 */
class QosTestCoroutine(
    private val service: BaseVpnService,
    private val proxies: List<Proxy>?,
    private val qosOutput: Ref.ObjectRef<List<ProxyQos>>,
    private val cacheKey: String?,
) : suspend (CoroutineScope) -> Unit {
    /** VpnServiceStub.updateProxies launches it (transaction 10), with a trailing null continuation. */
    constructor(service: BaseVpnService, proxies: List<Proxy>?, qosOutput: Ref.ObjectRef<List<ProxyQos>>, cacheKey: String?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(service, proxies, qosOutput, cacheKey)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        // The outer check skips the lock once the path is set, and the inner check stops two
        // racing callers from both creating it.
        if (PingConfig.cachedFile == null) {
            synchronized(PingConfig::class.java) {
                if (PingConfig.cachedFile == null) {
                    val file = File(AppUtils.getDataDir(service), "protect_path2")
                    val parent = file.parentFile
                    if (parent == null || !parent.exists()) {
                        val missingParent = file.parentFile
                        if (missingParent != null && !missingParent.exists()) {
                            val parentToCreate = file.parentFile
                            // This is reached only when the parent directory is missing, and
                            // failing to create it aborts the test with IOException before any
                            // server starts.
                            if (parentToCreate == null || !parentToCreate.mkdirs()) {
                                throw IOException("Can't crate file in " + file.absolutePath)
                            }
                        }
                    }
                    PingConfig.cachedFile = file
                }
            }
        }

        val protectFile = PingConfig.cachedFile!!
        val qosSession = ChannelSelector(service.serviceScope)
        val protectServer = ProtectServer(service, protectFile)
        protectServer.job = GlobalScope.launch(protectServer.dispatcher) { protectServer.acceptLoop() }

        val results = try {
            // Hidden proxies are tested only when useNewAdsServer is set, and a null list yields
            // no results. awaitAll rethrows the first probe failure, which still runs the finally
            // block.
            proxies?.filter { BaseVpnService.useNewAdsServer || !it.isHidden }
                ?.map { proxy ->
                    scope.async { ProxyQosProbe(service, proxy, qosSession, protectFile).probe() }
                }
                ?.awaitAll() ?: emptyList()
        } finally {
            withContext(NonCancellable) {
                qosSession.shutdown(service.serviceScope).join()

                val stopScope = service.serviceScope
                // The flag is cleared before the wake-up connect below, so the woken server can
                // see that it was stopped.
                protectServer.running.set(false)
                try {
                    // Connecting wakes up the server so it can notice it was stopped.
                    LocalSocket(2).apply {
                        try {
                            connect(LocalSocketAddress(protectServer.socketFile.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM))
                            outputStream.write(0)
                        } finally {
                            close()
                        }
                    }
                } catch (e: Exception) {
                }
                // The join keeps run from going on until cleanup has finished on the service
                // scope.
                GlobalScope.launch(stopScope) { protectServer.cleanUp() }.join()
            }
        }

        Random.nextInt(3)

        val usHosts: MutableMap<String, String> = HashMap()
        // Only US results contribute, and when several proxies report the same host, the first
        // value seen wins.
        for (item in results
            .sortedBy { it.second.country?.lowercase() == "us" }
            .filter { it.second.country?.lowercase() == "us" }) {

            @Suppress("UNCHECKED_CAST")
            val hosts = item.third as HashMap<String, String>? ?: continue
            for ((key, value) in hosts) {
                if (usHosts[key] == null) {
                    usHosts[key] = value
                }
            }
        }

        // The merge runs only when the US proxies together reported exactly as many hosts as
        // googleHosts holds and hostSetMap's size differs from that count.
        if (usHosts.size == BypassHosts.googleHosts.size && BypassHosts.hostSetMap.size != BypassHosts.googleHosts.size) {
            for (host in usHosts.keys) {
                val ipStr = usHosts[host] ?: continue
                // The value is a comma-separated list, so "x,y" adds two entries and keeps those
                // already in the set.
                val ips = ipStr.split(",")
                val hostSetMap = BypassHosts.hostSetMap
                if (hostSetMap[host] == null) {
                    hostSetMap[host] = ConcurrentSkipListSet()
                }
                val set = hostSetMap[host] ?: continue
                set.addAll(ips)
            }
        }

        // Hidden proxies that were tested can still feed the host merge above, but they never
        // reach the output list.
        val outputList = results.filter { !it.first.isHidden }
        val qosList = ArrayList<ProxyQos>()
        for (entry in outputList) {
            qosList.add(entry.second)
        }
        qosOutput.element = qosList

        val key = cacheKey ?: ""
        val listToCache = qosOutput.element
        // The save is launched without waiting, so run returns before the cache write finishes. A
        // null cacheKey is saved under the empty string.
        GlobalScope.launch(service.cacheContext) { service.saveQosCache(key, listToCache) }
    }
}
