package app.net.params;

import android.net.Network;

import b0.q.h0_2;

import java.util.Objects;

/**
 * Observer holding the socket factory. On each value it throws NullPointerException if that
 * factory is null.
 */
public final class NetworkCallback implements h0_2 {
    public final ProtectedSocketFactory socketFactory;

    public NetworkCallback(ProtectedSocketFactory protectedSocketFactory) {
        this.socketFactory = protectedSocketFactory;
    }

    @Override
    public final void a(Object obj) {
        ProtectedSocketFactory protectedSocketFactory = this.socketFactory;
        Network network = (Network) obj;
        ProtectedSocketFactory sharedInstance = ProtectedSocketFactory.instance;
        Objects.requireNonNull(protectedSocketFactory);
    }
}
