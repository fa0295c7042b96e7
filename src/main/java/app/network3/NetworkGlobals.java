/*
 * Holds the process-wide application context and network config, read through getters that throw
 * when the field was never assigned. Also provides a lazily created ConnectivityManager.
 */
package app.network3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;

import app.ads.CoroutineUtils;

import com.miderex.network.OkNetworkConfig;

import e0.v.c.j;
import kotlin.Lazy;

@SuppressLint("StaticFieldLeak")
public abstract class NetworkGlobals {
    public static Context appContext;
    public static OkNetworkConfig config;
    public static final NetworkGlobals INSTANCE = null;

    /**
     * Created on the first getConnectivityManager call and reused after that.
     */
    public static final Lazy connectivityManagerLazy = CoroutineUtils.lazy(ConnectivityManagerInitializer.instance);

    /**
     * getConfig and getContext both require the field to be assigned first, for example before
     * PublicParamInterceptor is built or these interceptors run; otherwise they throw.
     */
    public static final OkNetworkConfig getConfig() {
        OkNetworkConfig okNetworkConfig = config;
        if (okNetworkConfig == null) {
            j.l("config");
            throw null;
        }
        return okNetworkConfig;
    }

    public static final ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) connectivityManagerLazy.getValue();
    }

    public static final Context getContext() {
        Context context = appContext;
        if (context == null) {
            j.l("context");
            throw null;
        }
        return context;
    }

}
