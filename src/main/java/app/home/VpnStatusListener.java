package app.home;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import com.miderex.lightsail.location.model.CityWithOneServerVo;
import com.miderex.lightsail.location.model.ServersList;

import java.util.List;

import kotlin.Triple;

/**
 * Receives VPN state, traffic, QoS and action updates, and is stored in proxyCallbacks under an
 * integer key.
 */
public interface VpnStatusListener {

    void onQosChanged(ProxyQos proxyQos);

    void onStateChanged(int i, Traffic traffic, Proxy proxy, long j);

    void onTrafficChanged(Traffic traffic, Proxy proxy, int i, long j);

    void onActionReceived(String str);

    /**
     * The fastest proxy ConnectionRepository.findFastestProxy picked (null if none), with every
     * candidate ranked. Listeners that do not ask for it ignore it.
     */
    default void onFastestProxy(Triple<Proxy, CityWithOneServerVo, ServersList.Server> fastest,
                                List<Triple<Proxy, CityWithOneServerVo, ServersList.Server>> ranked) {
    }
}
