/*
 * Suspending lambda that starts a Firebase Remote Config fetch for its repository. The fetch
 * task's result passes to ConfigFetchListener, which activates the fetched values and hands the
 * activation result to LoggingConfigListener. When the repository has no remote config, nothing is
 * fetched and Unit is returned.
 */
package app.remote.firebase;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;


@DebugMetadata(c = "com.miderex.lightsail.datasource.firebase.FirebaseRepository$fetchFirebaseRemoteConfig$1", f = "FirebaseRepository.kt", l = {}, m = "invokeSuspend")
public final class FetchRemoteConfigContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FirebaseRepository repository;

    // Runs the fetch on this instance directly instead of making a copy through create and
    // resuming it. Each call of invoke or invokeSuspend starts one fetch.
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
            // The fetch keeps the stored minimum fetch interval. The result goes to
            // ConfigFetchListener, which continues only when the task succeeded.
            remoteConfig.fetch().addOnCompleteListener(new ConfigFetchListener(repository));
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj goes through CoroutineUtils.throwOnFailure before the fetch starts.
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository repository = this.repository;
        FirebaseRepository instance = FirebaseRepository.INSTANCE;
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = repository.getRemoteConfig();
        if (remoteConfig != null) {
            // Each call starts a new fetch task and attaches a fresh ConfigFetchListener to it.
            com.google.android.gms.tasks.Task fetchTask = remoteConfig.fetch();
            FirebaseRepository listenerRepository = this.repository;
            fetchTask.addOnCompleteListener(new ConfigFetchListener(listenerRepository));
        }
        return Unit.INSTANCE;
    }

    public FetchRemoteConfigContinuation(FirebaseRepository repository, Continuation<? super FetchRemoteConfigContinuation> completion) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, (Continuation) completion);
        this.repository = repository;
    }

    // Only the repository is carried over to the new instance; value is ignored.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FetchRemoteConfigContinuation(repository, (Continuation) completion);
    }
}
