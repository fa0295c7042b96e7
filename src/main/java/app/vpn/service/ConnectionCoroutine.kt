/*
 * Brings up a VPN session for a proxy list. After dispatching command 1 it awaits the interface
 * from prepareSession and dispatches 4 if none was established. It then builds the proxy list
 * string, makes the first proxy current and waits for connectionJobCoroutine on workerScope. Next
 * it starts the connection, records the start time, removes the session notification and
 * dispatches 2. Any exception in that sequence dispatches 4 and stops the VPN with code 3.
 */
package app.vpn.service

import android.os.ParcelFileDescriptor
import com.miderex.core.model.Proxy
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun ProxyVpnService.connectionCoroutine(list: List<Proxy>?) {
        dispatchCommand(1)

        val vpnInterface: ParcelFileDescriptor?
        val prepareEstablishJob: Deferred<ParcelFileDescriptor?> = prepareSession()
        vpnInterface = prepareEstablishJob.await()
        logError()
        if (vpnInterface == null) {
                dispatchCommand(4)
                return
            }

        // Builds "<count>,<auto-detect index>,<proxy>,<proxy>,..."
        val proxyList = list
        var listSize =
            proxyList!!.size.let { StringBuilder().append("").append(it).toString() }
        val listSize2 = listSize.length
        var autoDetectProxyIndex = 0
        for (index in 0 until proxyList.size) {
            if (proxyList!![index].isAutoDetect) {
                autoDetectProxyIndex = index
            }
            proxyList?.get(index)?.let { it ->
                StringBuilder().append(listSize).append(",").append(it.toString()).toString()
            }
                ?.let {
                    listSize = it
                }
        }
        // Splices the auto-detect index in after the count: with three proxies where the last one
        // auto-detects, "3,p0,p1,p2" becomes "3,2,p0,p1,p2". The last auto-detect proxy wins, and
        // 0 is used when none is.
        listSize =
            StringBuilder().append(listSize?.substring(0, listSize2)).append(",")
                .append(autoDetectProxyIndex).append(listSize?.substring(listSize2))
                .toString()
        currentProxy = proxyList.get(0);

        try {
            // join makes killing the old processes finish before startConnection runs.
            GlobalScope.launch( workerScope ) {
                connectionJobCoroutine()
            }.join()
            startConnection(list)
            startTime.getAndSet(System.currentTimeMillis())
            removeNotification(sessionIntent)
            dispatchCommand(2)
        } catch (e: Exception) {
            logError()
            dispatchCommand(4)
            stopVpn(3)
            return
        }

    }
