package app.network;

import b0.q.h0_2;

import app.ads.CoroutineUtils;

import f0.a.g3.s;
import f0.a.k1;
import f0.a.s1;

public final class ConnectivityObserver implements h0_2 {

    public final NetworkRepository repository;

    @Override
    public final void a(Object data) {
        final Boolean value = (Boolean) data;
        // The pending job is cancelled and the new state stored only when the value has changed.
        if (repository.connected == null || !e0.v.c.j.a(repository.connected, value)) {
            final s1 connectedJob = repository.connectJob;
            if (connectedJob != null) CoroutineUtils.cancel(connectedJob, null, 1, null);
            repository.connected = value;
        }
        // A notifier job is launched on every emission, whether or not the value changed.
        repository.connectJob = CoroutineUtils.launch(k1.a, s.b, 0,
                new ConnectionStateNotifier(repository, null),
                2, null);
    }

    public ConnectivityObserver(NetworkRepository repository) {
        this.repository = repository;
    }
}
