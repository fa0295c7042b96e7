package app.network;

import android.net.Network;

import b0.q.h0_2;

/**
 * Hands each network that networkFlow emits to networkLiveData through k, including null.
 */
public final class NetworkUpdateObserver implements h0_2 {

    public final NetworkRepository repository;

    @Override
    public final void a(Object data) {
        repository.networkLiveData.k((Network) data);
    }

    public NetworkUpdateObserver(NetworkRepository repository) {
        this.repository = repository;
    }
}
