package app.network3;

import android.content.Context;
import android.net.ConnectivityManager;

import kotlin.jvm.functions.Function0;

/**
 * Initializer of NetworkGlobals.connectivityManagerLazy: the system ConnectivityManager of the
 * context NetworkGlobals holds.
 */
public final class ConnectivityManagerInitializer implements Function0<ConnectivityManager> {
    public static final ConnectivityManagerInitializer instance = new ConnectivityManagerInitializer();

    @Override
    public ConnectivityManager invoke() {
        return (ConnectivityManager) NetworkGlobals.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
