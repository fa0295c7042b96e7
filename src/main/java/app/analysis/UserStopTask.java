/*
 * Sets status 0 on the DisConnectBuilder of the shared SessionController. Both invoke and
 * invokeSuspend first make sure SessionController.instance exists. When it is absent they create
 * it under the class lock from a ServiceLocator-built LogApi and the NetworkRepository singleton.
 * They then read its DisConnectBuilder and set the status. create only binds a new completion,
 * because the task captures no values.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analytics.api.LogApi;
import app.analytics.builder.DisConnectBuilder;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$userStop$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class UserStopTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public UserStopTask(Continuation<? super UserStopTask> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UserStopTask((Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // Lazily creates the shared repository
        if (SessionController.instance == null) {
            // The check is repeated inside the lock, so concurrent stop tasks do not each
            // construct a SessionController.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.create(LogApi.class);
                    NetworkRepository companion = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController analytics = SessionController.instance;
        e0.v.c.j.c(analytics);
        DisConnectBuilder trafficDetector = analytics.getTrafficDetector();
        // When the session holds no DisConnectBuilder, the task changes nothing beyond the
        // creation step above.
        if (trafficDetector != null) {
            trafficDetector.setStatus(0);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Lazily creates the shared repository
        if (SessionController.instance == null) {
            // Same lock-guarded creation as in invoke, so resuming through invokeSuspend also
            // leaves the shared instance set.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.create(LogApi.class);
                    NetworkRepository companion = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController analytics = SessionController.instance;
        e0.v.c.j.c(analytics);
        DisConnectBuilder trafficDetector = analytics.getTrafficDetector();
        // Same null check as in invoke: the status is set only when a builder exists.
        if (trafficDetector != null) {
            trafficDetector.setStatus(0);
        }
        return Unit.INSTANCE;
    }
}
