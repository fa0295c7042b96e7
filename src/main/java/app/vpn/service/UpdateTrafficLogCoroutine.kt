/*
 * Same broadcast pattern as updateTraffic, but calls onTrafficLogUpdate with the service's
 * trafficLog and the given mode.
 */
package app.vpn.service

import android.os.DeadObjectException
import com.miderex.core.analyse.Traffic

internal fun BaseVpnService.updateTrafficLog(traffic: Traffic, elapsedTime: Long, mode: Int) {
    // Falls back to zero on a beginBroadcast failure, so no callback is invoked.
    val count = try {
        callbacks.beginBroadcast()
    } catch (error: Exception) {
        logError()
        0
    }
    for (i in 0 until count) {
        val callback = callbacks.getBroadcastItem(i)
        if (callback != null) {
            try {
                callback.onTrafficLogUpdate(traffic, trafficLog, elapsedTime, mode)
            } catch (error: DeadObjectException) {
                // Dead callbacks are queued here and handed to unregisterCallbacks after the loop.
                pendingCallbacks.add(callback)
            } catch (error: Exception) {
                // no-op
            }
        }
    }
    unregisterCallbacks()
    try {
        callbacks.finishBroadcast()
    } catch (error: Exception) {
    }
}
