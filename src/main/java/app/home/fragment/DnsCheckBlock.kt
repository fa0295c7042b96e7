/*
 * Invoking this block passes the fragment, the timeout widened to Long, and a value built from the
 * shared resolved flag to the fragment's companion wait routine.
 */
package app.home.fragment

import app.ads.CoroutineUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

class DnsCheckBlock(
    private val fragment: CheckConnectionFragment2,
    private val timeoutMs: Int,
    private val resolved: AtomicBoolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        CheckConnectionFragment2.waitForNetworksIdle(
            fragment,
            timeoutMs.toLong(),
            CoroutineUtils.dnsResults(resolved)
        )
    }
}
