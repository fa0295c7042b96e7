package app.remote.firebase;

import app.ads.CoroutineUtils;

import e0.v.b.p;

/**
 * Coroutine body that starts a remote config fetch. h and l build the same chain, so a change to
 * one must be mirrored in the other.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.firebase.FirebaseRepository$fetchFirebaseRemoteConfig$1", f = "FirebaseRepository.kt", l = {}, m = "invokeSuspend")
public final class FetchRemoteConfigContinuation extends e0.s.q.a.h implements p {
    public final FirebaseRepository repository;

    @Override
    public Object h(Object scope, Object continuation) {
        e0.s.g completion = (e0.s.g) continuation;
        FirebaseRepository repository = this.repository;
        if (completion != null) {
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseRepository instance = FirebaseRepository.INSTANCE;
        c0.d.d.b0.e remoteConfig = repository.getRemoteConfig();
        if (remoteConfig != null) {
            c0.d.d.b0.n.m fetchHandler = remoteConfig.g;
            // The stored minimum fetch interval falls back to m.a_3 when the key is absent.
            long interval = fetchHandler.i.c.getLong("minimum_fetch_interval_in_seconds", c0.d.d.b0.n.m.a_3);
            // The fetch result goes to ConfigFetchListener, which continues only when the task
            // reports true from k().
            fetchHandler.g.b().g(fetchHandler.e, new c0.d.d.b0.n.i(fetchHandler, interval))
                    .l(c0.d.d.b0.c.a).b(new ConfigFetchListener(repository));
        }
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // Rethrows when the resume value carries a failure, before any fetch is started.
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository repository = this.repository;
        FirebaseRepository instance = FirebaseRepository.INSTANCE;
        c0.d.d.b0.e remoteConfig = repository.getRemoteConfig();
        if (remoteConfig != null) {
            c0.d.d.b0.n.m fetchHandler = remoteConfig.g;
            long interval = fetchHandler.i.c.getLong("minimum_fetch_interval_in_seconds", c0.d.d.b0.n.m.a_3);
            c0.d.b.d.i.i fetchTask = fetchHandler.g.b().g(fetchHandler.e, new c0.d.d.b0.n.i(fetchHandler, interval))
                    .l(c0.d.d.b0.c.a);
            FirebaseRepository listenerRepository = this.repository;
            fetchTask.b(new ConfigFetchListener(listenerRepository));
        }
        return e0.o.a;
    }

    public FetchRemoteConfigContinuation(FirebaseRepository repository, e0.s.g<? super FetchRemoteConfigContinuation> completion) {
        super(2, (e0.s.g) completion);
        this.repository = repository;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion) {
        // Each launch gets a fresh instance holding only the same repository.
        return (e0.s.g<e0.o>) (e0.s.g) new FetchRemoteConfigContinuation(repository, (e0.s.g) completion);
    }
}
