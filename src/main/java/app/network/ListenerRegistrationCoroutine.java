package app.network;

import app.ads.CoroutineUtils;

import c0.b.a.x.c;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@e(c = "com.miderex.lightsail.datasource.net.NetworkRepository$setConnectivityListener$2",
        f = "NetworkRepository.kt",
        l = {},
        m = "invokeSuspend")
public final class ListenerRegistrationCoroutine extends h implements p {

    public final NetworkRepository repository;
    public final c listener;

    @Override
    public final Object h(Object o1, Object o2) {
        ListenerRegistrationCoroutine coroutine =
                new ListenerRegistrationCoroutine(repository, listener, (g<? super ListenerRegistrationCoroutine>) o2);
        return coroutine.l(o.a);
    }

    @Override
    public final Object l(Object o1) {
        CoroutineUtils.throwOnFailure(o1);

        List oldList = repository.listeners;

        // Drop listeners that have been garbage collected
        final ArrayList list = new ArrayList();
        // Stale entries go into a separate list first. Removing them from listeners while
        // iterating it would throw ConcurrentModificationException.
        for (Object item : oldList) {
            WeakReference it = (WeakReference) item;
            if (((Boolean) (it.get() == null)).booleanValue()) {
                list.add(item);
            }
        }
        for (Object item : list) {
            WeakReference it = (WeakReference) item;
            String TAG = NetworkRepository.TAG;
            repository.listeners.remove(it);
        }
        // Returns the Boolean from add. There is no duplicate check, so registering the same
        // listener twice adds two entries.
        return repository.listeners.add(new WeakReference(listener));
    }

    public ListenerRegistrationCoroutine(NetworkRepository repository, c listener,
                                         g<? super ListenerRegistrationCoroutine> continuation) {
        super(2, (g) continuation);
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final g<o> e(Object o1, g<?> continuation) {
        return (g<o>) (g) new ListenerRegistrationCoroutine(repository, listener, (g) continuation);
    }
}
