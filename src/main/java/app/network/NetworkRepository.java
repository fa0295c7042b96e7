/*
 * Process-wide source of network state. The constructor launches two main-dispatcher coroutines:
 * one wires three MediatorLiveData outputs to the two MutableLiveData inputs through observers,
 * and the other posts an initial snapshot. It then registers a system callback that feeds those
 * same inputs. The observers turn input changes into the stored transport type and connected flag
 * and launch jobs that act on them, while registered listeners are held weakly. The static helpers
 * and getConnectionType query ConnectivityManager directly and never read the cached fields.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.vpn.service.BaseApplication;
import app.ads.CoroutineUtils;
import app.network2.DefaultNetworkCallback;
import app.network2.NetworkRequestCallback;

import com.bumptech.glide.manager.ConnectivityMonitor;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.Dispatchers;

public final class NetworkRepository implements ConnectivityMonitor {

    public static String TAG = NetworkRepository.class.getSimpleName();

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to
     * threads that skip the lock.
     */
    public static volatile NetworkRepository instance;

    /**
     * These four fields are written by the observers. Each Job field holds the latest job launched
     * for it, so the next change can cancel it.
     */
    public Integer transportType;
    public Boolean connected;
    public Job transportJob;
    public Job connectJob;

    /**
     * Weak references let listeners be collected; collected entries are pruned when a new listener
     * registers.
     */
    public List<WeakReference<ConnectivityMonitor.ConnectivityListener>> listeners = new ArrayList<>();

    /**
     * A MediatorLiveData observes its sources only while it has active observers. The observers
     * wired to these three outputs therefore run only while something observes the matching
     * output.
     */
    public final MediatorLiveData<Boolean> connectedLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<Integer> transportLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<Network> networkLiveData = new MediatorLiveData<>();

    /**
     * Written by the system callback and by the initial snapshot; postValue is used there, so
     * writers need not be on the main thread.
     */
    public final MutableLiveData<Boolean> connectedFlow = new MutableLiveData<>();
    public final MutableLiveData<Network> networkFlow = new MutableLiveData<>();

    private NetworkRepository(Context context) {
        // Both coroutines run on the main dispatcher, because addSource and setValue require the
        // main thread. The callback is registered after both are launched.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0,
                new NetworkSetupCoroutine(this, null),
                2, null);

        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0,
                new InitialStateCoroutine(this, null),
                2, null);

        // API 24 and up use a default-network callback and older versions a network-request
        // callback; both write the same two inputs.
        if (Build.VERSION.SDK_INT >= 24) {
            new DefaultNetworkCallback(connectedFlow, networkFlow).register(context);
        } else {
            new NetworkRequestCallback(connectedFlow, networkFlow).register(context);
        }
    }

    public static NetworkRepository getInstance() {
        if (instance == null) {
            synchronized (NetworkRepository.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) instance = new NetworkRepository(BaseApplication.Companion.getAppContext());
            }
        }
        //noinspection ConstantConditions
        return instance;
    }

    /**
     * True when any network has one of the transports checked by hasAnyTransport and the active
     * network is connected. The connected check does not depend on the network in the loop. The
     * result is false when there is no manager or no network.
     */
    public static boolean hasConnectedNetwork() {
        ConnectivityManager manager = BaseApplication.Companion.getConnectivityManager();
        if (manager != null) {
            for (Network it : manager.getAllNetworks()) {
                e0.v.c.j.d(it, "it");
                if (hasAnyTransport(it) && getInstance().isConnected()) return true;
            }
        }
        return false;
    }

    /**
     * A null manager or null capabilities count as no transport. Two of the transports are checked
     * only from API 26 and API 27 respectively.
     */
    public static boolean hasAnyTransport(Network network) {
        ConnectivityManager manager = BaseApplication.Companion.getConnectivityManager();
        NetworkCapabilities capabilities = manager == null ? null :
                manager.getNetworkCapabilities(network);

        boolean cellular = capabilities == null ? false : capabilities.hasTransport(0);
        boolean wifi = capabilities == null ? false : capabilities.hasTransport(1);
        boolean ethernet = capabilities == null ? false : capabilities.hasTransport(3);
        boolean wifiAware = (Build.VERSION.SDK_INT >= 26 && capabilities != null) ? capabilities.hasTransport(5) : false;
        boolean bluetooth = capabilities == null ? false : capabilities.hasTransport(2);
        boolean lowpan = (Build.VERSION.SDK_INT >= 27 && capabilities != null) ? capabilities.hasTransport(6) : false;

        return cellular || wifi || ethernet || wifiAware || bluetooth || lowpan;
    }

    public final boolean isConnected() {
        final ConnectivityManager manager = BaseApplication.Companion.getConnectivityManager();
        // A connecting network also counts as connected. With no manager or no active network the
        // result is false.
        final NetworkInfo activeNetwork = manager == null ? null : manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Returns 0 when disconnected, 1 for Wi-Fi, 2 to 5 for 2G to 5G cellular, 6 for other cellular,
     * 10 for ethernet and 100 for anything else.
     */
    public final int getConnectionType(Network network) {
        ConnectivityManager manager = BaseApplication.Companion.getConnectivityManager();

        boolean wifi;
        boolean cellular;
        boolean ethernet;

        // With no network given, API 23 and up use the active network. Below API 23 the legacy
        // NetworkInfo type decides the three flags instead.
        if (network == null && Build.VERSION.SDK_INT >= 23) network = manager == null ? null :
                manager.getActiveNetwork();

        if (network != null) {
            ConnectivityManager manager2 = BaseApplication.Companion.getConnectivityManager();

            NetworkCapabilities capabilities = manager2 == null ? null :
                    manager2.getNetworkCapabilities(network);

            // Any other transport leaves all three flags false, so a connected network of that
            // kind ends as 100.
            cellular = capabilities == null ? false : capabilities.hasTransport(0);
            wifi = capabilities == null ? false : capabilities.hasTransport(1);
            ethernet = capabilities == null ? false : capabilities.hasTransport(3);
        } else {
            final NetworkInfo activeNetwork = manager == null ? null : manager.getActiveNetworkInfo();

            Integer type = activeNetwork == null ? null : activeNetwork.getType();

            if (type != null && type == ConnectivityManager.TYPE_WIFI) {
                wifi = true;
                cellular = false;
                ethernet = false;
            } else {
                if (type != null && type == ConnectivityManager.TYPE_MOBILE) {
                    wifi = false;
                    cellular = true;
                } else {
                    wifi = false;
                    cellular = false;
                }
                ethernet = type != null && type == ConnectivityManager.TYPE_ETHERNET;
            }
        }

        // The connected check runs after the flags are set, so a disconnected device gives 0
        // whatever its transport. Wi-Fi wins when a network also reports cellular.
        if (!isConnected()) return 0;
        if (wifi) return 1;
        if (cellular) {
            // The subtype comes from the active NetworkInfo, not from the network passed in. For
            // example, an active LTE connection gives 4, while a null info or an unlisted subtype
            // falls through to 6.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            Integer valueOf = info == null ? null : info.getSubtype();

            boolean isCellular2G = valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_EDGE;
            boolean isCellular2G2 = isCellular2G || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_GPRS);
            boolean isCellular2G3 = isCellular2G2 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_IDEN);
            boolean isCellular2G4 = isCellular2G3 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_CDMA);
            boolean isCellular2G5 = isCellular2G4 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_1xRTT);
            boolean isCellular = isCellular2G5 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_GSM);

            if (isCellular) return 2;

            boolean isCellular3G = valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_UMTS;
            boolean isCellular3G2 = isCellular3G || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_EVDO_0);
            boolean isCellular3G3 = isCellular3G2 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_HSPA);
            boolean isCellular3G4 = isCellular3G3 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_HSPAP);
            boolean isCellular3G5 = isCellular3G4 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_EHRPD);
            boolean isCellular3G6 = isCellular3G5 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_EVDO_B);
            boolean isCellular3G7 = isCellular3G6 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_HSDPA);
            boolean isCellular3G8 = isCellular3G7 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_HSUPA);
            boolean isCellular3G9 = isCellular3G8 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_EVDO_A);
            boolean isCellular3G10 = isCellular3G9 || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_TD_SCDMA);

            if (isCellular3G10) return 3;

            boolean isCellular4G = valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_LTE;
            isCellular4G = isCellular4G || (valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_IWLAN);
            // 19 is the hidden LTE carrier aggregation subtype
            isCellular4G = isCellular4G || (valueOf != null && valueOf == 19);

            if (isCellular4G) return 4;

            boolean isCellular5G = valueOf != null && valueOf == TelephonyManager.NETWORK_TYPE_NR;

            return isCellular5G ? 5 : 6;
        }
        return ethernet ? 10 : 100;
    }

    /**
     * These hooks are empty: monitoring starts in the constructor and is not undone here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    public static final NetworkRepository NO_INSTANCE = null;
    // Java callers copied from Kotlin read the companion as NetworkRepository.Companion; like NO_INSTANCE it holds nothing.
    public static final NetworkRepository Companion = null;
}
