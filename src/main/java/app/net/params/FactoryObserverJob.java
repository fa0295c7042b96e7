/*
 * Coroutine body that ProtectedSocketFactory launches from its constructor on the main dispatcher;
 * it registers a NetworkCallback built around that factory as a permanent observer of
 * NetworkRepository's networkLiveData. invoke and invokeSuspend both pass a result through
 * CoroutineUtils.throwOnFailure and then register the observer, so each run adds one more
 * observer. create copies the factory into a fresh instance for each new continuation.
 */
package app.net.params;

import androidx.lifecycle.LiveData;

import app.ads.CoroutineUtils;
import app.network.NetworkRepository;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.MediatorLiveData;

@DebugMetadata(c = "com.miderex.lightsail.datasource.net.okhttp.ProtectedSocketFactory$1", f = "ProtectedSocketFactory.kt", l = {}, m = "invokeSuspend")
public final class FactoryObserverJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Factory given to every NetworkCallback this job registers.
    public final ProtectedSocketFactory factory;

    public FactoryObserverJob(ProtectedSocketFactory factory, Continuation<? super FactoryObserverJob> completion) {
        super(2, (Continuation) completion);
        this.factory = factory;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FactoryObserverJob(this.factory, (Continuation) completion);
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation completion = (Continuation) continuation;
        ProtectedSocketFactory factory = this.factory;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // Registers directly, without going through create and invokeSuspend; the continuation's
        // context is read only when one is given.
        NetworkRepository.getInstance().networkLiveData.observeForever(new NetworkCallback(factory));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        MediatorLiveData networkLiveData = NetworkRepository.getInstance().networkLiveData;
        ProtectedSocketFactory factory = this.factory;
        // observeForever ties the observer to no lifecycle, so it stays registered until removed,
        // and it must be called on the main thread, which the Main dispatcher used by the factory
        // provides.
        networkLiveData.observeForever(new NetworkCallback(factory));
        return Unit.INSTANCE;
    }
}
