/*
 * Holds a proxy and three host callbacks (read answers, store answers, log a remote) that
 * startLocalDnsServer passes to a SessionState. It also resolves names through DnsCache and keeps
 * live sessions in a shared map keyed by resolver.
 */
package app.proxy

import app.dns.DnsCache
import app.dns.SessionState
import com.miderex.core.model.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.net.InetAddress
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext

class DnsResolver(
    var proxy: Proxy,
    val getHost: (host: String, type: String) -> List<String>,
    val insertHost: (host: String, type: String, answers: List<String>) -> Unit,
    val logHost: (remote: String) -> Unit
) : ProtectorBase, ProxyLifecycle, CoroutineScope {
    /**
     * Each read combines Dispatchers.Default with a new Job, so coroutines launched in this scope
     * get no common parent Job.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Default + Job()
    private var job: Job? = null

    suspend fun lookup(host: String): Array<InetAddress> {
        // Resolution goes to the shared DnsCache, scoped to whatever network NetworkSource reports
        // at call time.
        return DnsCache.instance.resolve(NetworkSource.getInstance().getNetwork(), host)
    }

    companion object {
        /**
         * Weak keys let an entry disappear once its resolver is unreachable; WeakHashMap does no
         * locking of its own.
         */
        val sessions = WeakHashMap<DnsResolver, SessionState>()
    }
}
