/*
 * Adds one retry to the connection tracker of the shared SessionController, creating that
 * controller if no instance exists yet. Creation resolves a LogApi from ServiceLocator, takes
 * NetworkRepository.getInstance(), and passes null as the third argument. invoke and invokeSuspend
 * carry identical bodies, so edits must go to both. With no connection tracker, the run changes
 * nothing.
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
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$tries$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class BuryingPointTriesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captures nothing, so create just pairs a new instance with the given completion.
    public BuryingPointTriesTask(Continuation<? super BuryingPointTriesTask> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BuryingPointTriesTask((Continuation) completion);
    }

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // lazily creates the shared repository
        if (SessionController.instance == null) {
            // The lock and the repeated null check keep two threads that both saw null from each
            // constructing a controller. The outer check avoids the lock once an instance is set.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.resolve(LogApi.class);
                    NetworkRepository networkRepository = NetworkRepository.NO_INSTANCE;
                    NetworkRepository network = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, network, null);
                }
            }
        }
        // Read after the creation block, so it is whatever instance ended up stored.
        SessionController sessionController = SessionController.instance;
        ConnOverviewBuilder connectionTracker = sessionController.getConnectionTracker();
        if (connectionTracker != null) {
            // Each run calls addRetry once, so three runs make three calls.
            connectionTracker.addRetry();
        }
        return unit;
    }

    // Same steps as invoke, reached through resumption instead of a direct call.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // lazily creates the shared repository
        if (SessionController.instance == null) {
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.resolve(LogApi.class);
                    NetworkRepository networkRepository = NetworkRepository.NO_INSTANCE;
                    NetworkRepository network = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, network, null);
                }
            }
        }
        SessionController sessionController = SessionController.instance;
        ConnOverviewBuilder connectionTracker = sessionController.getConnectionTracker();
        if (connectionTracker != null) {
            connectionTracker.addRetry();
        }
        return Unit.INSTANCE;
    }
}
