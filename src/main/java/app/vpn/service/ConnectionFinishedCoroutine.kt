/*
 * Reports a finished connection, with its traffic, proxy, code and id, to every registered
 * IVpnStateChanged callback. A failing beginBroadcast counts as zero callbacks. Callbacks throwing
 * DeadObjectException are collected in pendingCallbacks for unregisterCallbacks, which runs before
 * finishBroadcast. Other callback errors are ignored so the remaining callbacks still get
 * notified.
 */
package app.vpn.service

import android.os.DeadObjectException
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy

fun ProxyVpnService.connectionFinished(traffic: Traffic, proxy: Proxy, code: Int, id: Long ) {

    kotlin.run {
        var broadcastCount: Int;
        try {
            broadcastCount = callbacks.beginBroadcast();
        } catch (e: Exception) {
            logError();
            broadcastCount = 0;
        }
        for (i in 0 until broadcastCount) {
            val broadcastItem: IVpnStateChanged? = callbacks.getBroadcastItem(i);
            if (broadcastItem != null) {
                try {
                    broadcastItem.onConnectionFinished(traffic, proxy, code, id);
                } catch (e: DeadObjectException) {
                    pendingCallbacks.add(broadcastItem);
                } catch (e: Exception) {
                }
            }
        }

        unregisterCallbacks();
        try {
            callbacks.finishBroadcast();
        } catch (e: Exception) {
        };
    }
}
