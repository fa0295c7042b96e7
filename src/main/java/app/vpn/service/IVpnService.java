package app.vpn.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import app.datasource.AdStateStore;

import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyHostConfig;
import com.miderex.core.model.RealTimeTrafficLog;

import com.miderex.lightsail.AppVpnService;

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

    /** The binder has no stop call: a stop goes to the service as its disconnect intent. */
    default void notifyStatus(int type) {
        Intent intent = new Intent(AdStateStore.INSTANCE.getContext(), AppVpnService.class);
        intent.setAction("com.miderex.core.VPN_SERVICE_ACTION_DISCONNECT");
        intent.putExtra("com.miderex.core.KEY_BUNDLE_VPN_DISCONNECT_TYPE", type);
        ContextCompat.startForegroundService(AdStateStore.INSTANCE.getContext(), intent);
    }

    default void disconnect() {
        notifyStatus(1);
    }

    final class Stub {
        public static IVpnService asInterface(IBinder binder) {
            return VpnServiceStub.asInterface(binder);
        }
    }
}
