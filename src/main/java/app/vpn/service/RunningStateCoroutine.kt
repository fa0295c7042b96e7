/*
 * Records a new running state in state and broadcasts it through onRunningStateChanged to every
 * registered callback.
 */
package app.vpn.service

import android.os.DeadObjectException

fun ProxyVpnService.runningStateUpdate(runningState: Int) {
    // state is assigned before broadcasting, so VpnMessageHandler sees the new value even if every
    // callback fails. Unlike the other broadcasts, a failing beginBroadcast is not logged here.
    state = runningState;
    kotlin.run {
        var broadcastCount: Int;
        try {
            broadcastCount = callbacks.beginBroadcast();
        } catch (e: Exception) {
            broadcastCount = 0;
        }
        for (i in 0 until broadcastCount) {
            val broadcastItem: IVpnStateChanged? = callbacks.getBroadcastItem(i);
            if (broadcastItem != null) {
                try {
                    broadcastItem.onRunningStateChanged(runningState);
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
