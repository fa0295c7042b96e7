package app.vpn.service;

import android.os.IBinder;

import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyHostConfig;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.List;

/**
 * The client's view of the VPN service binder API (VpnServiceInterface), under the names the home
 * code calls. In this process the bound object is VpnServiceStub itself; across processes it is
 * a VpnClientBinder writing the transactions VpnServiceStub.onTransact reads.
 */
public interface IVpnService extends VpnServiceInterface {

    default int getStatus() {
        return getVpnState();
    }

    default int getStatusCode() {
        return getVpnState();
    }

    default void registerObserver(VpnServiceCallback callback) {
        registerCallback(callback);
    }

    default void subscribeQos(String cacheKey, List<Proxy> list) {
        updateProxies(cacheKey, list);
    }

    default void setProxyList(List<String> list, List<String> otherList, boolean bypass) {
        updateHostRules(list, otherList, bypass);
    }

    default void setTunnelEnabled(boolean enabled, boolean reconnect) {
        setVpnEnabled(enabled, reconnect);
    }

    default void applySmoothCasting(boolean enabled, boolean reconnect) {
        setVpnEnabled(enabled, reconnect);
    }

    default void updateNotification(boolean enabled) {
        setBypassEnabled(enabled);
    }

    default void applyConfig(RealTimeTrafficLog realTimeTrafficLog, List<Proxy> list, boolean flag, ProxyHostConfig proxyHostConfig) {
        startVpnWithConfig(realTimeTrafficLog, list, flag, proxyHostConfig);
    }

    /**
     * Stops the VPN with the client's reason code (1 the user, 3 an error, ...): binder transaction
     * 25, the one int call the service has, whose body is the service's stop (StopVpnAction).
     */
    default void notifyStatus(int type) {
        setRoutingMode(type);
    }

    /**
     * Takes the VPN over from another app before a connect (VpnController.disconnectClient):
     * transaction 23, the service's throw-away TUN; the result comes as states 5 and 6.
     */
    default void disconnect() {
        restartVpn();
    }

    final class Stub {
        public static IVpnService asInterface(IBinder binder) {
            return VpnServiceStub.asInterface(binder);
        }
    }
}
