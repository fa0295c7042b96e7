/*
 * Tracks the networks reported by the system default-network callback and publishes an
 * availability flag and a chosen network through two LiveData holders. Once register attaches the
 * callback, each onAvailable moves the reported network to the front of an insertion-ordered set,
 * picks a network from that set and posts true plus the pick. onLost runs two removal passes over
 * the set and posts false once it is empty. The capability helpers query the application's
 * ConnectivityManager on every call, so they reflect the system's current view rather than
 * anything stored here.
 */
package app.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import app.vpn.service.BaseApplication;
import app.ads.CoroutineUtils;

import e0.v.c.j;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.NetworkFilter;

public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback implements NetworkRegistrar {

    /**
     * Set to true on every onAvailable and set to false only when the tracked set is empty after
     * onLost.
     */
    public final MutableLiveData<Boolean> available;
    public final MutableLiveData<Network> networkType;
    /**
     * Iteration order decides which candidate onAvailable picks, and onAvailable replaces this
     * reference with a new set instead of changing the old one.
     */
    public Set<Network> networks;

    public DefaultNetworkCallback(MutableLiveData<Boolean> available, MutableLiveData<Network> networkType) {
        super();
        j.e(available, "available");
        j.e(networkType, "networkType");
        this.available = available;
        this.networkType = networkType;
        this.networks = new LinkedHashSet();
    }

    @Override
    public void register(Context context) {
        j.e(context, "context");
        try {
            ConnectivityManager connectivityManager = BaseApplication.Companion.getConnectivityManager();
            if (connectivityManager == null) {
                return;
            }
            connectivityManager.registerDefaultNetworkCallback(this);
        } catch (Exception exception) {
            // ignore
        }
    }

    /**
     * Returns false when there is no ConnectivityManager or the system returns no capabilities for
     * the network.
     */
    public final boolean hasTransport(Network network, int transport) {
        ConnectivityManager connectivityManager = BaseApplication.Companion.getConnectivityManager();
        NetworkCapabilities networkCapabilities = connectivityManager == null ? null : connectivityManager.getNetworkCapabilities(network);
        return networkCapabilities != null && networkCapabilities.hasTransport(transport);
    }

    /**
     * A network counts as usable if it carries any of six transports. TRANSPORT_VPN is not among
     * them, so a network whose only transport is VPN is never usable. Wi-Fi Aware and LoWPAN are
     * checked only from API 26 and 27, the levels where those constants exist.
     */
    public final boolean hasUsableTransport(Network network) {
        ConnectivityManager connectivityManager = BaseApplication.Companion.getConnectivityManager();
        NetworkCapabilities networkCapabilities = connectivityManager == null ? null : connectivityManager.getNetworkCapabilities(network);
        boolean hasGSM = networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        boolean hasWifi = networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        boolean hasEthernet = networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
        boolean hasWifiAware = Build.VERSION.SDK_INT >= 26 && networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE);
        boolean hasBlueTooth = networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        boolean hasLowpan = Build.VERSION.SDK_INT >= 27 && networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN);
        return hasGSM || hasWifi || hasEthernet || hasWifiAware || hasBlueTooth || hasLowpan;
    }

    @Override
    public void onAvailable(Network network) {
        j.e(network, "network");
        super.onAvailable(network);
        // Building a new set with the incoming network first puts the newest network at the head,
        // and the set drops duplicates, so a known network moves to the front: {A, B} plus B gives
        // {B, A}.
        Set<Network> reordered = new LinkedHashSet<>();
        reordered.add(network);
        reordered.addAll(this.networks);
        this.networks = reordered;

        // Prefer a usable non-VPN network, otherwise any VPN network, otherwise the new one.
        ArrayList<Network> usable = new ArrayList<>();
        for (Network candidate : networks) {
            if (hasUsableTransport(candidate)) {
                usable.add(candidate);
            }
        }
        Network found = null;
        // Because the newest network leads, the most recent usable non-VPN network wins: with {W2,
        // V, W1}, where V is a VPN over Wi-Fi, the pick is W2.
        for (Network candidate : usable) {
            if (!hasTransport(candidate, NetworkCapabilities.TRANSPORT_VPN)) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            // This fallback scans the whole set, not only the usable networks, so a VPN with no
            // other transport can still be picked here.
            for (Network candidate : networks) {
                if (hasTransport(candidate, NetworkCapabilities.TRANSPORT_VPN)) {
                    found = candidate;
                    break;
                }
            }
        }
        // When neither pass finds anything, the network passed in is published unchanged.
        if (found != null) network = found;

        available.setValue(true);
        networkType.setValue(network);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        j.e(network, "network");
        j.e(networkCapabilities, "networkCapabilities");
        // Only forwards to the superclass, so capability changes never re-run the selection and
        // the published network changes only in onAvailable.
        super.onCapabilitiesChanged(network, networkCapabilities);
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        j.e(network, "network");
        j.e(linkProperties, "linkProperties");
        super.onLinkPropertiesChanged(network, linkProperties);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        j.e(network, "network");
        super.onLosing(network, maxMsToLive);
    }

    @Override
    public void onLost(Network network) {
        j.e(network, "network");
        super.onLost(network);
        // Availability turns false only if these two passes leave the set empty, and the published
        // network is not cleared, so observers keep the last pick.
        CoroutineUtils.removeMatching(networks, new NetworkFilter(2, network));
        CoroutineUtils.removeMatching(networks, new NetworkFilter(3, this));
        if (this.networks.size() == 0) {
            this.available.setValue(false);
        }
    }

}
