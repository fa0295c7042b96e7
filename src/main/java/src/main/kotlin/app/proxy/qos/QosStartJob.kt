package app.proxy.qos

import kotlinx.coroutines.delay

class QosStartJob(
    private val guard: LocalPingServer,
    private val callback: (Float, Float, Float, Boolean) -> Unit,
) {
    suspend fun invokeSuspend() {
                try {
                    // Monitoring begins 10 seconds later; any exception, including during the
                    // wait, ends silently.
                    delay(10000)
                    guard.monitorLoop(callback)
                } catch (e: Exception) {
                }
    }
}
