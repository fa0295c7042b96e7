package app.network;

import app.ads.CoroutineUtils;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

@e(c = "com.miderex.lightsail.datasource.net.NetworkRepository$1",
        f = "NetworkRepository.kt",
        l = {},
        m = "invokeSuspend")
public final class NetworkSetupCoroutine extends h implements p {

    public final NetworkRepository repository;

    @Override
    public final Object h(Object o1, Object o2) {
        // Builds a fresh instance with the continuation in o2 and runs it at once; o1 is ignored.
        NetworkSetupCoroutine coroutine = new NetworkSetupCoroutine(repository, (g<? super NetworkSetupCoroutine>) o2);
        return coroutine.l(o.a);
    }

    @Override
    public final Object l(Object o1) {
        CoroutineUtils.throwOnFailure(o1);

        // Connectivity is driven by connectedFlow, while both transport type and network updates
        // are driven by networkFlow.
        repository.connectedLiveData.l(repository.connectedFlow, new ConnectivityObserver(repository));
        repository.transportLiveData.l(repository.networkFlow, new ConnectionTypeObserver(repository));
        repository.networkLiveData.l(repository.networkFlow, new NetworkUpdateObserver(repository));
        return o.a;
    }

    public NetworkSetupCoroutine(NetworkRepository repository, g<? super NetworkSetupCoroutine> continuation) {
        super(2, (g) continuation);
        this.repository = repository;
    }

    @Override
    public final g<o> e(Object o1, g<?> continuation) {
        // The first argument is ignored; the repository is the only captured state.
        return (g<o>) (g) new NetworkSetupCoroutine(repository, (g) continuation);
    }
}
