/*
 * Sends a host string to every registered callback's onLogMessage, with the same broadcast
 * handling used for finished connections: the count is zero if beginBroadcast fails, dead
 * callbacks are queued in pendingCallbacks, and other errors are ignored.
 */
package app.vpn.service

import android.os.DeadObjectException

fun ProxyVpnService.logHost(host: String) {
    var broadcastCount: Int;

    try {
         broadcastCount = callbacks.beginBroadcast();
    }
    catch (e: Exception) {
        logError();
        broadcastCount = 0;
    }
    for (i in 0 until broadcastCount) {
        val broadcastItem: IVpnStateChanged? = callbacks.getBroadcastItem(i)
        if (broadcastItem != null) {
            try {
                broadcastItem.onLogMessage(host)
            }
            catch (e: DeadObjectException) {
                // DeadObjectException means the callback's process has died.
                pendingCallbacks.add(broadcastItem);
            }
            catch (e: Exception) {
            }
        }
    }
    unregisterCallbacks()
    try {
        callbacks.finishBroadcast();
    }
    catch (e: Exception) {
    }
}
