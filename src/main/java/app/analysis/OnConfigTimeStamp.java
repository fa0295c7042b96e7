/*
 * Attaches a config timestamp under "ts" to the current connection tracker, and first creates the
 * shared SessionController if none exists. Creation uses double-checked locking on the
 * SessionController class and builds the controller from the LogApi resolved by ServiceLocator and
 * the NetworkRepository instance. invoke runs this directly with the caller's continuation, and
 * invokeSuspend runs it on resume after checking the result. create copies the timestamp.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analytics.api.LogApi;
import app.analytics.builder.ConnOverviewBuilder;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$onConfigTimeStamp$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class OnConfigTimeStamp extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured as given and stored only if a valid tracker exists when the body runs.
    public final long timestamp;

    public OnConfigTimeStamp(long timestamp, Continuation<? super OnConfigTimeStamp> completion) {
        super(2, (Continuation) completion);
        this.timestamp = timestamp;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        long stamp = this.timestamp;
        Unit unit = Unit.INSTANCE;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        // The outer check avoids taking the lock once an instance exists. The inner check under
        // the lock stops two threads that both saw null from each building a controller.
        if (SessionController.instance == null) {
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    SessionController.instance = new SessionController(ServiceLocator.resolve(LogApi.class), NetworkRepository.getInstance(), null);
                }
            }
        }
        // The field is read again after the block, so whichever thread's instance was stored is
        // the one used.
        SessionController instance = SessionController.instance;
        e0.v.c.j.c(instance);
        ConnOverviewBuilder connOverviewBuilder = instance.getConnectionTracker();
        // With no tracker, or an invalid one, the timestamp is dropped without an error.
        if (!(connOverviewBuilder == null || connOverviewBuilder.isInvalid())) {
            connOverviewBuilder.put("ts", stamp);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // Same lazy creation as in invoke, so the order in which the two entry points are called
        // does not matter.
        if (SessionController.instance == null) {
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    SessionController.instance = new SessionController(ServiceLocator.resolve(LogApi.class), NetworkRepository.getInstance(), null);
                }
            }
        }
        SessionController instance = SessionController.instance;
        e0.v.c.j.c(instance);
        ConnOverviewBuilder connOverviewBuilder = instance.getConnectionTracker();
        // Same rule as invoke, checked in two steps: a missing or invalid tracker means no "ts"
        // entry.
        if (connOverviewBuilder != null) {
            long stamp = this.timestamp;
            if (!connOverviewBuilder.isInvalid()) {
                connOverviewBuilder.put("ts", stamp);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OnConfigTimeStamp(this.timestamp, (Continuation) completion);
    }
}
