/*
 * Tracks every network that matches a NetworkRequest built with the builder's defaults, and
 * publishes an availability flag and a chosen network through two LiveData holders. After register
 * attaches the callback, each onAvailable appends the network to an insertion-ordered set, picks a
 * network from it and posts true plus the pick. onLost runs two removal passes and posts false
 * once the set is empty. New networks go to the end of the set, so earlier networks keep priority
 * in the selection.
 */
package app.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import app.vpn.service.BaseApplication;
import app.ads.CoroutineUtils;

import e0.v.c.j;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.NetworkFilter;

public final class NetworkRequestCallback extends ConnectivityManager.NetworkCallback implements NetworkRegistrar {

    public final MutableLiveData<Boolean> available;
    public final MutableLiveData<Network> networkType;
    /**
     * Changed in place and never replaced; iteration order decides which candidate onAvailable
     * picks.
     */
    public Set<Network> networks;

    public NetworkRequestCallback(MutableLiveData<Boolean> liveData, MutableLiveData<Network> networkType) {
        super();
        j.e(liveData, "liveData");
        j.e(networkType, "networkType");
        this.available = liveData;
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
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), this);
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
     * Six transports count as usable, and VPN is not one of them, so a VPN-only network never
     * passes. Wi-Fi Aware and LoWPAN are tested only from API 26 and 27, where those constants
     * exist.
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
        // Appending keeps the oldest networks first, and a network already present keeps its
        // place: {A, B} plus C gives {A, B, C}, while {A, B} plus A stays {A, B}.
        this.networks.add(network);

        // Prefer a usable non-VPN network, otherwise any VPN network, otherwise the new one.
        ArrayList<Network> usable = new ArrayList<>();
        for (Network candidate : networks) {
            if (hasUsableTransport(candidate)) {
                usable.add(candidate);
            }
        }
        Network found = null;
        // Iteration runs oldest first, so the earliest usable non-VPN network wins: with {W1, V,
        // W2} the pick is W1 even when W2 has just arrived.
        for (Network candidate : usable) {
            if (!hasTransport(candidate, NetworkCapabilities.TRANSPORT_VPN)) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            // This fallback covers all tracked networks, including those without a usable
            // transport.
            for (Network candidate : networks) {
                if (hasTransport(candidate, NetworkCapabilities.TRANSPORT_VPN)) {
                    found = candidate;
                    break;
                }
            }
        }
        // With no match in either pass, the network passed in is what gets published.
        if (found != null) network = found;

        available.setValue(true);
        networkType.setValue(network);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        j.e(network, "network");
        j.e(networkCapabilities, "networkCapabilities");
        // Only forwards to the superclass; capability changes leave the set, the selection and
        // both LiveData values as they are.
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
        // Availability turns false only if these two passes leave the set empty, and the last
        // published network stays in place.
        CoroutineUtils.removeMatching(networks, new NetworkFilter(0, network));
        CoroutineUtils.removeMatching(networks, new NetworkFilter(1, this));
        if (this.networks.size() == 0) {
            this.available.setValue(false);
        }
    }

}
