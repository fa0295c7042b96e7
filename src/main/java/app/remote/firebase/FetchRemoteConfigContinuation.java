package app.remote.firebase;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;


/**
 * Coroutine body that starts a remote config fetch. h and l build the same chain, so a change to
 * one must be mirrored in the other.
 */
@DebugMetadata(c = "com.miderex.lightsail.datasource.firebase.FirebaseRepository$fetchFirebaseRemoteConfig$1", f = "FirebaseRepository.kt", l = {}, m = "invokeSuspend")
public final class FetchRemoteConfigContinuation extends e0.s.q.a.h implements Function2<Object, Object, Object> {
    public final FirebaseRepository repository;

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        FirebaseRepository repository = this.repository;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseRepository instance = FirebaseRepository.INSTANCE;
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = repository.getRemoteConfig();
        if (remoteConfig != null) {
            com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = remoteConfig.g;
            // The stored minimum fetch interval falls back to m.a_3 when the key is absent.
            long interval = fetchHandler.i.c.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.ConfigFetchHandler.a_3);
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
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = repository.getRemoteConfig();
        if (remoteConfig != null) {
            com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = remoteConfig.g;
            long interval = fetchHandler.i.c.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.ConfigFetchHandler.a_3);
            com.google.android.gms.tasks.Task fetchTask = fetchHandler.g.b().g(fetchHandler.e, new c0.d.d.b0.n.i(fetchHandler, interval))
                    .l(c0.d.d.b0.c.a);
            FirebaseRepository listenerRepository = this.repository;
            fetchTask.b(new ConfigFetchListener(listenerRepository));
        }
        return Unit.INSTANCE;
    }

    public FetchRemoteConfigContinuation(FirebaseRepository repository, Continuation<? super FetchRemoteConfigContinuation> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> e(Object value, Continuation<?> completion) {
        // Each launch gets a fresh instance holding only the same repository.
        return (Continuation<Unit>) (Continuation) new FetchRemoteConfigContinuation(repository, (Continuation) completion);
    }
}
