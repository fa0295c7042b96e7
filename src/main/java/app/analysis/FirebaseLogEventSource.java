/*
 * Forwards an event name and count to a separate coroutine. Both invoke and invokeSuspend first
 * make sure the process-wide SessionController.instance exists. When it is absent they build it
 * from a LogApi created by ServiceLocator and the NetworkRepository singleton. They then launch a
 * FirebaseSourceEventLambda carrying the same name and count. create rebuilds the task with the
 * captured name and count for a new completion.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analytics.api.LogApi;
import app.datasource.AdStateStore;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$firebaseLogEventSource$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class FirebaseLogEventSource extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String eventName;
    public final int eventCount;

    public FirebaseLogEventSource(String event, int count, Continuation<? super FirebaseLogEventSource> completion) {
        super(2, (Continuation) completion);
        this.eventName = event;
        this.eventCount = count;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FirebaseLogEventSource(this.eventName, this.eventCount, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        String eventName = this.eventName;
        int eventCount = this.eventCount;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // Lazily creates the shared repository
        if (SessionController.instance == null) {
            // The check is repeated under the class lock, so two tasks racing here do not both
            // construct a SessionController. The outer check skips the lock once the instance
            // exists.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.create(LogApi.class);
                    NetworkRepository companion = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        e0.v.c.j.c(SessionController.instance);
        e0.v.c.j.e(eventName, "eventName");
        // The event is handed to a FirebaseSourceEventLambda launched on GlobalScope with the
        // scope taken from AdStateStore. This task returns Unit right after launching and does not
        // wait for that work.
        CoroutineUtils.launch(GlobalScope.INSTANCE, AdStateStore.INSTANCE.getScope(), 0, new FirebaseSourceEventLambda(eventName, eventCount, null), 2, null);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Lazily creates the shared repository
        if (SessionController.instance == null) {
            // Same lock-guarded creation as in invoke, so either entry point leaves the shared
            // instance set.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.create(LogApi.class);
                    NetworkRepository companion = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        e0.v.c.j.c(SessionController.instance);
        String eventName = this.eventName;
        int eventCount = this.eventCount;
        e0.v.c.j.e(eventName, "eventName");
        // Name and count are read from this task's fields, so a task rebuilt by create launches
        // the same event.
        CoroutineUtils.launch(GlobalScope.INSTANCE, AdStateStore.INSTANCE.getScope(), 0, new FirebaseSourceEventLambda(eventName, eventCount, null), 2, null);
        return Unit.INSTANCE;
    }
}
