/*
 * Stops the process held by guard in escalating steps and returns as soon as signals yields a
 * value: SIGTERM plus a 500 ms wait below Android N, then destroy(), then on Android O and later a
 * 1000 ms wait before destroyForcibly().
 */
package app.proxy.qos

import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

class GuardLooper(
    private val guard: ProcessSupervisor,
    private val signals: Channel<Int>,
) {
    suspend fun run() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                // The process id is read through the cached reflective field.
                Os.kill(DnsForwarder.fieldCache.value[guard.process] as Int, OsConstants.SIGTERM)
            } catch (e: ErrnoException) {
                // ESRCH means the process no longer exists, so it is ignored.
                if (e.errno != OsConstants.ESRCH) throw e
            }
            if (withTimeoutOrNull(500) { signals.receive() } != null) return
        }
        guard.process?.destroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (withTimeoutOrNull(1000) { signals.receive() } != null) return
            guard.process?.destroyForcibly()
        }
        // This final wait has no timeout.
        signals.receive()
    }
}
