package app.home;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;

/**
 * Receives VPN state, traffic, QoS and action updates, and is stored in proxyCallbacks under an
 * integer key.
 */
public interface VpnStatusListener {

    void onQosChanged(ProxyQos proxyQos);

    void onStateChanged(int i, Traffic traffic, Proxy proxy, long j);

    void onTrafficChanged(Traffic traffic, Proxy proxy, int i, long j);

    void onActionReceived(String str);
}
