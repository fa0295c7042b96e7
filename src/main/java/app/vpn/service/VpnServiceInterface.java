package app.vpn.service;

import android.os.IInterface;

import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyHostConfig;
import com.miderex.core.model.RealTimeTrafficLog;

import java.util.List;

/** The binder API of the VPN service ("com.miderex.core.IVpnServiceInterface"), served by VpnServiceStub. */
public interface VpnServiceInterface extends IInterface {
    void updateProxies(String cacheKey, List<Proxy> list);

    void setVpnEnabled(boolean enabled, boolean reconnect);

    void restartVpn();

    int getVpnState();

    void setBypassEnabled(boolean enabled);

    void registerCallback(VpnServiceCallback callback);

    void updateHostRules(List<String> list, List<String> otherList, boolean bypass);

    /** Transaction 25: stops the VPN with the client's reason code (StopVpnAction). */
    void setRoutingMode(int mode);

    void startVpnWithConfig(RealTimeTrafficLog realTimeTrafficLog, List<Proxy> list, boolean flag, ProxyHostConfig proxyHostConfig);
}
