/*
 * Connects the repository's inputs to its outputs: each mediator gets one source and an observer
 * that updates repository state or forwards the value. networkFlow feeds two mediators, so a
 * single network change drives both the transport-type logic and the plain network output.
 */
package app.network;

import app.ads.CoroutineUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.net.NetworkRepository$1",
        f = "NetworkRepository.kt",
        l = {},
        m = "invokeSuspend")
public final class NetworkSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NetworkRepository repository;

    @Override
    public final Object invoke(Object o1, Object o2) {
        NetworkSetupCoroutine coroutine = new NetworkSetupCoroutine(repository, (Continuation<? super NetworkSetupCoroutine>) o2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o1) {
        CoroutineUtils.throwOnFailure(o1);

        // addSource must run on the main thread, which the main dispatcher used at launch
        // provides. Adding the same source to the same mediator with a different observer would
        // throw IllegalArgumentException.
        repository.connectedLiveData.addSource(repository.connectedFlow, new ConnectivityObserver(repository));
        repository.transportLiveData.addSource(repository.networkFlow, new ConnectionTypeObserver(repository));
        repository.networkLiveData.addSource(repository.networkFlow, new NetworkUpdateObserver(repository));
        return Unit.INSTANCE;
    }

    public NetworkSetupCoroutine(NetworkRepository repository, Continuation<? super NetworkSetupCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object o1, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NetworkSetupCoroutine(repository, (Continuation) continuation);
    }
}
