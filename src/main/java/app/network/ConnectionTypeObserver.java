/*
 * Reacts to each network change by computing the connection type and, when connected, storing it
 * and starting a transport reset job on the main dispatcher. Any earlier job is cancelled first,
 * so at most one job launched from here is pending.
 */
package app.network;

import android.net.Network;

import androidx.lifecycle.Observer;

import app.ads.CoroutineUtils;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

public final class ConnectionTypeObserver implements Observer {

    public final NetworkRepository repository;

    @Override
    public final void onChanged(Object data) {
        final int type = repository.getConnectionType((Network) data);
        // A type of 0 means disconnected, so the stored type and the running job are left as they
        // were.
        if (type != 0) {
            final Job transportJob = repository.transportJob;
            if (transportJob != null) CoroutineUtils.cancel(transportJob, null, 1, null);
            repository.transportType = type;
            repository.transportJob = CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0,
                    (scope, continuation) -> new app.vpn.client.datasource.network.ResetTransportJob(repository).run(continuation),
                    2, null);
        }
    }

    public ConnectionTypeObserver(NetworkRepository repository) {
        this.repository = repository;
    }
}
