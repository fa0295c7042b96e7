/*
 * Watches the current Network and, when it has a cellular, Wi-Fi, ethernet or VPN transport,
 * resets the rewarded ad adapter's attempt counter to zero and offers true on its events channel.
 * A null network, a missing ConnectivityManager or capabilities the system cannot report all leave
 * the adapter untouched.
 */
package app.ads;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.lifecycle.Observer;

import app.vpn.service.VpnApplication;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateObserver implements Observer<Network> {
    public final RewardedAdAdapter adapter;

    public NetworkStateObserver(RewardedAdAdapter rewardedAdAdapter) {
        this.adapter = rewardedAdAdapter;
    }

    @Override
    public final void onChanged(Network obj) {
        RewardedAdAdapter rewardedAdAdapter = this.adapter;
        Network network = (Network) obj;
        Intrinsics.checkNotNullParameter(rewardedAdAdapter, "this$0");
        if (network != null) {
            // Stays null when no ConnectivityManager is available or the system reports no
            // capabilities for this network, which makes every transport check below false.
            NetworkCapabilities networkCapabilities = null;
            ConnectivityManager connectivityManager = VpnApplication.getConnectivityManager();
            if (connectivityManager != null) {
                networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            }
            boolean isVpn = false;
            boolean isCellular = networkCapabilities == null ? false : networkCapabilities.hasTransport(0);
            boolean isWifi = networkCapabilities == null ? false : networkCapabilities.hasTransport(1);
            boolean isEthernet = networkCapabilities == null ? false : networkCapabilities.hasTransport(3);
            if (networkCapabilities != null) {
                isVpn = networkCapabilities.hasTransport(4);
            }
            // A usable transport is back: reset the retry counter and signal it
            if (isCellular || isWifi || isEthernet || isVpn) {
                rewardedAdAdapter.attempts = 0;
                // offer does not wait; if events cannot accept the value right now, the counter
                // has still been reset.
                rewardedAdAdapter.events.offer(Boolean.TRUE);
            }
        }
    }
}
