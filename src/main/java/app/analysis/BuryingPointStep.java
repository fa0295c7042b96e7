/*
 * Records a step number on the shared connection tracker as item "n", provided the tracker exists
 * and is not invalid. It obtains SessionController.instance with the same lazy, class-locked
 * creation the other analytics lambdas use, then writes the value. invoke and invokeSuspend
 * perform the same steps, and create() only copies the step into a new instance.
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
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$step$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class BuryingPointStep extends SuspendLambda implements Function2<Object, Object, Object> {
    // Step number captured at launch and written unchanged. No range is enforced here, so zero or
    // negative values are stored as given.
    public final int $step;

    public BuryingPointStep(int step, Continuation<? super BuryingPointStep> continuation) {
        super(2, (Continuation) continuation);
        this.$step = step;
    }

    @Override // Function2
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        int step = this.$step;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // Lazily create the shared repository instance.
        if (SessionController.instance == null) {
            // Double-checked locking: the inner null test keeps concurrent first callers from each
            // creating a controller.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.createService(LogApi.class);
                    NetworkRepository companion = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController controller = SessionController.instance;
        Intrinsics.checkNotNull(controller);
        ConnOverviewBuilder connectionTracker = controller.getConnectionTracker();
        // A null tracker, or one reporting isInvalid(), turns the call into a no-op, and nothing
        // is kept for later.
        if (connectionTracker != null && !connectionTracker.isInvalid()) {
            connectionTracker.putItem("n", step);
        }
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Lazily create the shared repository instance.
        if (SessionController.instance == null) {
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.createService(LogApi.class);
                    NetworkRepository companion = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController controller = SessionController.instance;
        Intrinsics.checkNotNull(controller);
        ConnOverviewBuilder connectionTracker = controller.getConnectionTracker();
        if (connectionTracker != null) {
            int step = this.$step;
            if (!connectionTracker.isInvalid()) {
                connectionTracker.putItem("n", step);
            }
        }
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // New instance carrying the same step and bound to the given continuation.
        return (Continuation<Unit>) (Continuation) new BuryingPointStep(this.$step, (Continuation) continuation);
    }
}
