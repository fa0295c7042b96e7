package app.dns

import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One domain rule: a resolved host address of a domain and its state. States: 0 none,
 * 1 enabled and not yet sent to the native side, 2 enabled and sent, 3 disabled and not yet sent.
 */
class ProxyRule(
    @JvmField val domain: String,
    @JvmField var state: Int,
    @JvmField val host: String,
    @JvmField var updatedAt: Long,
) {
    @JvmField var hitCount: Int = 0
}

/**
 * The domain rules (the original DomainManager). The protect worker sends the addresses of the
 * rules waiting in state 1 or 3 back with each protected socket, so the native side updates its
 * ACL while it runs.
 */
object DnsClientState {
    @JvmField val domainList = CopyOnWriteArrayList<ProxyRule>()
    @JvmField var primaryJob: Job? = null
    @JvmField val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /** Set while the protect worker serves. */
    @JvmField val enabled = AtomicBoolean(false)
    /** Set by a restart; the next protect reply reports it once. */
    @JvmField val initialized = AtomicBoolean(false)
    /** Set when the rule job is cancelled; the next protect reply reports it once. */
    @JvmField val cancelled = AtomicBoolean(false)
    /** 0: blocked rules are sent with their addresses; 1: a bare "remove all" reply (3). */
    var removeMode = 0
    private val listeners = CopyOnWriteArrayList<(Int) -> Unit>()

    fun getEnabledDomains(): List<ProxyRule> = domainList.filter { it.state == 1 }

    fun getBlockedDomains(): List<ProxyRule> = domainList.filter { it.state == 3 }

    fun hasQueuedTasks(): Boolean = domainList.any { it.state == 1 }

    fun setDomainState(rule: ProxyRule, state: Int) {
        rule.state = state
    }

    fun findDomainsByHost(host: String): List<ProxyRule> = domainList.filter { it.domain.contains(host) }

    /** Queues an idle or disabled rule for enabling; true when its state changed. */
    fun tryAcquire(rule: ProxyRule): Boolean {
        if (rule.state == 1 || rule.state == 2) return false
        rule.state = 1
        return true
    }

    /**
     * Cancels the running rule job, so the changed rules go out with the next protect reply;
     * with report set, that reply also carries the restart.
     */
    fun restartJob(report: Boolean, mode: Int) {
        primaryJob?.let {
            it.cancel()
            cancelled.set(true)
        }
        primaryJob = null
        if (report) initialized.set(true)
    }

    /** restartJob with defaults: bit 1 of mask defaults report (true), bit 2 mode (0). */
    @JvmStatic
    @JvmName("restartJob\$default")
    fun restartJobDefault(state: DnsClientState, report: Boolean, mode: Int, mask: Int) =
        state.restartJob(if (mask and 1 != 0) true else report, if (mask and 2 != 0) 0 else mode)

    fun addListener(listener: (Int) -> Unit) {
        listeners.add(listener)
    }

    /** Tells the listeners the mode (1 global, 4 ACL) in which enabled rules were sent. */
    fun notifyListeners(mode: Int) {
        for (listener in listeners) listener(mode)
    }
}
