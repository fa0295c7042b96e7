package app.network;

import app.ads.CoroutineUtils;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

@e(c = "com.miderex.lightsail.datasource.net.NetworkRepository$initial$1",
        f = "NetworkRepository.kt",
        l = {},
        m = "invokeSuspend")
public final class InitialStateCoroutine extends h implements p {

    public final NetworkRepository repository;

    @Override
    public final Object h(Object o1, Object o2) {
        InitialStateCoroutine coroutine =
                new InitialStateCoroutine(repository, (g<? super InitialStateCoroutine>) o2);
        return coroutine.l(o.a);
    }

    @Override
    public final Object l(Object o1) {
        CoroutineUtils.throwOnFailure(o1);
        boolean isConnected = repository.isConnected();
        String TAG = NetworkRepository.TAG;
        repository.connectedFlow.j(isConnected);
        // A null network makes getConnectionType fall back to the active network on API 23 and up.
        repository.networkFlow.j(null);
        return o.a;
    }

    public InitialStateCoroutine(NetworkRepository repository, g<? super InitialStateCoroutine> continuation) {
        super(2, (g) continuation);
        this.repository = repository;
    }

    @Override
    public final g<o> e(Object o1, g<?> continuation) {
        return (g<o>) (g) new InitialStateCoroutine(repository, (g) continuation);
    }
}
