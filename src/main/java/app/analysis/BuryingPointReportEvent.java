/*
 * Coroutine body that forwards one Firebase event, made of a name and a Bundle of parameters, to
 * the shared SessionController through logFirebaseEvent. Before logging, it makes sure
 * SessionController.instance exists, building it under a class lock from a LogApi service and the
 * NetworkRepository singleton. create() copies the captured name and parameters into a new
 * instance bound to a fresh continuation. invoke and invokeSuspend do the same work and run
 * straight through to Unit, with no suspension point in between.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.analytics.api.LogApi;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$reportFirebaseEvent$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class BuryingPointReportEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    // Event name, passed unchanged as the first argument of logFirebaseEvent.
    public final String $eventName;
    public final Bundle $params;

    public BuryingPointReportEvent(String str, Bundle bundle, Continuation<? super BuryingPointReportEvent> continuation) {
        super(2, (Continuation) continuation);
        this.$eventName = str;
        this.$params = bundle;
    }

    @Override // Function2
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        String str = this.$eventName;
        Bundle bundle = this.$params;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // Lazily create the shared repository instance.
        if (SessionController.instance == null) {
            // Double-checked locking on the SessionController class object. The second null test
            // inside the lock stops two callers that both saw null outside it from each building a
            // controller.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.createService(LogApi.class);
                    NetworkRepository companion = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    // The third constructor argument is null here and at every other creation site
                    // in these files.
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController controller = SessionController.instance;
        // Throws NullPointerException if the instance is still null; the block above sets it
        // first.
        Intrinsics.checkNotNull(controller);
        controller.logFirebaseEvent(str, bundle);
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
        controller.logFirebaseEvent(this.$eventName, this.$params);
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Gives each launch its own continuation state with the same event name and parameters.
        // obj is ignored because the lambda uses only its captured values.
        return (Continuation<Unit>) (Continuation) new BuryingPointReportEvent(this.$eventName, this.$params, (Continuation) continuation);
    }
}
