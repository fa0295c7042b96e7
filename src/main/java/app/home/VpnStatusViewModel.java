/*
 * A view model that implements VpnStatusListener and turns listener calls into values other code
 * can watch. Recognised action strings are posted to actionLiveData, and each ProxyQos is offered
 * to qosChannel. State and traffic callbacks are accepted and ignored. connectionState and started
 * are only created here and are never written in this file.
 */
package app.home;

import android.app.Application;

import app.ads.CoroutineUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;

import e0.v.c.j;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlinx.coroutines.channels.Channel;

public final class VpnStatusViewModel extends AndroidViewModel implements VpnStatusListener {
    public final MutableLiveData<String> actionLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> connectionState = new MutableLiveData<>();
    /**
     * Built by CoroutineUtils.createChannel with 1 as its first argument.
     */
    public final Channel<ProxyQos> qosChannel;
    /**
     * Starts as false, and nothing in this file changes it.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    public VpnStatusViewModel(Application application) {
        super(application);
        j.e(application, "application");
        this.qosChannel = CoroutineUtils.createChannel(1, null, null, 6);
    }

    @Override
    public void onActionReceived(String str) {
        j.e(str, "action");
        // Only the nine listed actions break out to the post; any other string returns early, so
        // actionLiveData never carries an unlisted action.
        switch (str) {
            case "com.miderex.lightsail.vpn.ACTION_ESTABLISH_SERVICE":
                break;
            case "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING":
                break;
            case "com.miderex.lightsail.vpn.ACTION_VPN_FAIL":
                break;
            case "com.miderex.lightsail.vpn.ACTION_VPN_STOP":
                break;
            case "com.miderex.lightsail.vpn.ACTION_FETCH_SERVERS":
                break;
            case "com.miderex.lightsail.vpn.ACTION_VPN_END_LOAD_ADS":
                break;
            case "com.miderex.lightsail.vpn.ACTION_CHECK_CONNECTIONS":
                break;
            case "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING":
                break;
            case "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS":
                break;
            default:
                return;
        }
        // postValue lets the listener be called from any thread. Observers receive the action
        // later on the main thread, and if several actions are posted before then, only the last
        // is delivered.
        this.actionLiveData.postValue(str);
    }

    @Override
    public void onQosChanged(ProxyQos proxyQos) {
        // offer does not suspend; a value the channel cannot take is dropped, and the false result
        // is ignored.
        this.qosChannel.offer(proxyQos);
    }

    @Override
    public void onStateChanged(int i, Traffic traffic, Proxy proxy, long j) {
    }

    @Override
    public void onTrafficChanged(Traffic traffic, Proxy proxy, int i, long j) {
    }
}
