package app.analysis

import kotlinx.coroutines.CoroutineScope

/** The VPN service's status text (the hosts it reached) as one "hosts" row, stamped now. */
fun HostLogTask(status: String?): suspend CoroutineScope.() -> Unit = { instance.logWithTimestamp(status) }
