/*
 * Executes service commands on the looper's thread, one message at a time, choosing the action by
 * msg.what and the current service.state. Message 1 in state 0 stores the traffic log and
 * dispatches the proxy list. Message 2 in state 2 or 0 stops the VPN. Messages 3 and 4 in state 2
 * redispatch a new list or start monitoring. Message 5 in state 0 starts the traffic timer, and 6
 * in any state sets traffic on or off. Other combinations are ignored.
 */
package app.vpn.service

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.miderex.core.model.Proxy
import com.miderex.core.model.RealTimeTrafficLog

class VpnMessageHandler(val service: ProxyVpnService, looper: Looper) :
    Handler(looper) {


    override fun handleMessage(msg: Message) {

        if(msg.what == 1) {
            if (service.state == 0) {
                val bundle = msg.data
                val proxyList = bundle.getParcelableArrayList<Proxy>("com.miderex.core.KEY_BUNDLE_VPN_PROXY_LIST")
                val trafficLog = bundle.getParcelable<RealTimeTrafficLog>("com.miderex.core.KEY_BUNDLE_VPN_REALTIME_TRAFFIC_LOG")
                service.trafficLog = trafficLog;
                try {
                    service.dispatchProxyList(proxyList)
                } catch (e: Exception) {
                    // Errors while dispatching the first list are printed and do not escape
                    // handleMessage.
                    e.printStackTrace();
               }
               return
            }
        }
        else {
            if (msg.what == 2 && (service.state == 2  || service.state == 0)) {
                // Reason code 1 is used when the bundle carries none.
                val reasonCode = msg.data.getInt("com.miderex.core.KEY_BUNDLE_VPN_DISCONNECT_TYPE", 1)
                service.stopVpn(reasonCode)
                return
            }
            if( msg.what == 3 && service.state == 2) {
                val proxyList = msg.data.getParcelableArrayList<Proxy>("com.miderex.core.KEY_BUNDLE_VPN_PROXY_LIST")
                if (proxyList == null) {
                    // A missing list here throws out of handleMessage, unlike the guarded dispatch
                    // for message 1.
                    throw NullPointerException()
                } else {
                        service.dispatchProxyList(proxyList)
                }
            }
            else {
                if( msg.what == 4 && service.state == 2 ) {
                    val listNotUsingProxy = msg.data.getStringArrayList("com.miderex.core.KEY_BUNDLE_VPN_NOT_USING_PROXY_APPS")
                    service.startMonitoring()
                }
                else {
                    if( msg.what == 5 && service.state == 0 ) {
                        service.startTrafficTimer()
                    }
                    else {
                        if( msg.what == 6 ) {
                            logError()
                            val bundle = msg.data;
                            // An absent key keeps the current isTrafficEnabled value.
                            service.setTrafficEnabled( bundle.getBoolean("com.miderex.core.KEY_ENABLE_NOTIFICATION", service.isTrafficEnabled) )
                        }
                    }

                }
            }
        }

    }



}
