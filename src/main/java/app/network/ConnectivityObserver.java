/*
 * Tracks the connected flag from the repository's input and, after every value, launches a job on
 * the main dispatcher that notifies the repository's listeners.
 */
package app.network;

import androidx.lifecycle.Observer;

import app.ads.CoroutineUtils;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

public final class ConnectivityObserver implements Observer {

    public final NetworkRepository repository;

    @Override
    public final void onChanged(Object data) {
        final Boolean value = (Boolean) data;
        // The earlier job is cancelled only when the value is new. For a repeated value it keeps
        // running, and a second job is launched while connectJob is overwritten.
        if (repository.connected == null || !e0.v.c.j.a(repository.connected, value)) {
            final Job connectedJob = repository.connectJob;
            if (connectedJob != null) CoroutineUtils.cancel(connectedJob, null, 1, null);
            repository.connected = value;
        }
        repository.connectJob = CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0,
                (scope, continuation) -> new app.vpn.client.datasource.network.NotifyListenersJob(repository).run(continuation),
                2, null);
    }

    public ConnectivityObserver(NetworkRepository repository) {
        this.repository = repository;
    }
}
