/*
 * Declares the events a VPN service pushes to a bound listener across Binder, each able to throw
 * RemoteException. VpnServiceCallbackStub decodes them on the receiving side, and the broadcast
 * coroutines call three of them.
 */
package app.vpn.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.List;

public interface VpnServiceCallback extends IInterface {

    void onRunningStateChanged(int state) throws RemoteException;

    void onError(String error) throws RemoteException;

    void onTrafficUpdate(Traffic traffic, Proxy proxy, long timestamp) throws RemoteException;

    void onRealTimeTraffic(Traffic traffic, RealTimeTrafficLog realTimeTrafficLog, long timestamp, int delta) throws RemoteException;

    /**
     * status arrives as a bare int; the stub reads it before the long timestamp.
     */
    void onConnectionFinished(Traffic traffic, Proxy proxy, int status, long timestamp) throws RemoteException;

    void onQosReceived(String proxyName, List<ProxyQos> list) throws RemoteException;

    void onNotification(String notification) throws RemoteException;
}
