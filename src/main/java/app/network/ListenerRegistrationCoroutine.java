/*
 * Registers a connectivity listener with the repository after pruning entries whose referent has
 * been collected. Listeners are held by WeakReference, so registering does not keep them alive.
 * Stale slots are cleared only when a new listener registers.
 */
package app.network;

import app.ads.CoroutineUtils;

import com.bumptech.glide.manager.ConnectivityMonitor;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.net.NetworkRepository$setConnectivityListener$2",
        f = "NetworkRepository.kt",
        l = {},
        m = "invokeSuspend")
public final class ListenerRegistrationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NetworkRepository repository;
    public final ConnectivityMonitor.ConnectivityListener listener;

    @Override
    public final Object invoke(Object o1, Object o2) {
        ListenerRegistrationCoroutine coroutine =
                new ListenerRegistrationCoroutine(repository, listener, (Continuation<? super ListenerRegistrationCoroutine>) o2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o1) {
        CoroutineUtils.throwOnFailure(o1);

        List oldList = repository.listeners;

        // Drop listeners that have been garbage collected
        final ArrayList list = new ArrayList();
        // Collected references are gathered in a separate pass, because removing from the list
        // while iterating it would throw ConcurrentModificationException.
        for (Object item : oldList) {
            WeakReference it = (WeakReference) item;
            if (((Boolean) (it.get() == null)).booleanValue()) {
                list.add(item);
            }
        }
        for (Object item : list) {
            WeakReference it = (WeakReference) item;
            String TAG = NetworkRepository.TAG;
            // WeakReference does not override equals, so remove matches by identity and drops
            // exactly the gathered entries.
            repository.listeners.remove(it);
        }
        // The coroutine's result is the Boolean from add. A listener registered twice gets two
        // entries, because the list allows duplicates.
        return repository.listeners.add(new WeakReference(listener));
    }

    public ListenerRegistrationCoroutine(NetworkRepository repository, ConnectivityMonitor.ConnectivityListener listener,
                                         Continuation<? super ListenerRegistrationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final Continuation<Unit> create(Object o1, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ListenerRegistrationCoroutine(repository, listener, (Continuation) continuation);
    }
}
