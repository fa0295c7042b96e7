/*
 * Forwards every network value, including null, from the network input to the repository's network
 * output unchanged.
 */
package app.network;

import android.net.Network;

import androidx.lifecycle.Observer;

public final class NetworkUpdateObserver implements Observer {

    public final NetworkRepository repository;

    @Override
    public final void onChanged(Object data) {
        repository.networkLiveData.setValue((Network) data);
    }

    public NetworkUpdateObserver(NetworkRepository repository) {
        this.repository = repository;
    }
}
