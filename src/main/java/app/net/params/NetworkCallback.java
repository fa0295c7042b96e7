/*
 * Network-change observer holding a ProtectedSocketFactory. On each change it casts the value to
 * Network, reads the shared instance and requires its own factory to be non-null, throwing
 * NullPointerException otherwise; nothing else happens.
 */
package app.net.params;

import android.net.Network;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class NetworkCallback implements Observer {
    public final ProtectedSocketFactory socketFactory;

    public NetworkCallback(ProtectedSocketFactory protectedSocketFactory) {
        this.socketFactory = protectedSocketFactory;
    }

    @Override
    public final void onChanged(Object obj) {
        ProtectedSocketFactory protectedSocketFactory = this.socketFactory;
        Network network = (Network) obj;
        ProtectedSocketFactory sharedInstance = ProtectedSocketFactory.instance;
        Objects.requireNonNull(protectedSocketFactory);
    }
}
