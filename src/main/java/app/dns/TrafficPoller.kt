package app.dns

import kotlinx.coroutines.delay

/**
 * Started when the VPN stops in global/ACL mode: the native process that knew the sent rules is
 * gone, so once a new protect worker serves, the sent rules (2) are queued again (1) and go out
 * with its next protect reply.
 */
class TrafficPoller {
    suspend operator fun invoke() {
        while (!DnsClientState.enabled.get()) delay(1000)
        for (rule in DnsClientState.domainList) if (rule.state == 2) DnsClientState.setDomainState(rule, 1)
    }
}
