/*
 * Broadcasts a traffic update to each registered callback, collecting those that throw
 * DeadObjectException in pendingCallbacks, then calls unregisterCallbacks before finishBroadcast.
 */
package app.vpn.service

import android.os.DeadObjectException
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy

internal fun BaseVpnService.updateTraffic(traffic: Traffic, proxy: Proxy, elapsedTime: Long) {
    // A failed beginBroadcast is logged and treated as zero callbacks, so the loop is skipped.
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
                callback.onTrafficUpdate(traffic, proxy, elapsedTime)
            } catch (error: DeadObjectException) {
                // This exception means the callback's process is gone; any other exception from a
                // callback is ignored.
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
