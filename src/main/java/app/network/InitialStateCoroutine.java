/*
 * Seeds the repository's two inputs with a snapshot taken at startup: the current connected flag
 * and a null network. Observers wired by the setup coroutine therefore get a first value without
 * waiting for a system callback.
 */
package app.network;

import app.ads.CoroutineUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.net.NetworkRepository$initial$1",
        f = "NetworkRepository.kt",
        l = {},
        m = "invokeSuspend")
public final class InitialStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NetworkRepository repository;

    @Override
    public final Object invoke(Object o1, Object o2) {
        InitialStateCoroutine coroutine =
                new InitialStateCoroutine(repository, (Continuation<? super InitialStateCoroutine>) o2);
        // Builds a fresh coroutine bound to the given continuation and runs its body at once;
        // create does the same for the launch path.
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o1) {
        CoroutineUtils.throwOnFailure(o1);
        boolean isConnected = repository.isConnected();
        String TAG = NetworkRepository.TAG;
        // postValue hands the value to the main thread, so this works from any dispatcher. If
        // several posts arrive before delivery, only the last is seen.
        repository.connectedFlow.postValue(isConnected);
        // A null network makes getConnectionType fall back to the active network on API 23 and up.
        repository.networkFlow.postValue(null);
        return Unit.INSTANCE;
    }

    public InitialStateCoroutine(NetworkRepository repository, Continuation<? super InitialStateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object o1, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitialStateCoroutine(repository, (Continuation) continuation);
    }
}
