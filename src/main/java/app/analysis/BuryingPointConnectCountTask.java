/*
 * Records the connect count under key "cc" on three analytics builders from AnalyticsLogger's
 * instance, and sets it directly on the rate limiter's log. invoke builds a new task with the same
 * value and runs invokeSuspend on that copy, so all work lives in one method. Each keyed builder
 * is written only when it exists and isInvalid is false. The rate limiter's log field is set
 * whenever the holder exists.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analytics.builder.ConnOverviewBuilder;
import app.analytics.builder.DisConnectBuilder;
import app.analytics.builder.SingleConnectionLogBuilder;
import app.analytics.builder.TrafficLogHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$connectCount$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class BuryingPointConnectCountTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $value;

    public BuryingPointConnectCountTask(int value, Continuation<? super BuryingPointConnectCountTask> completion) {
        super(2, (Continuation) completion);
        this.$value = value;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BuryingPointConnectCountTask(this.$value, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        // The copy takes this.$value and the given continuation, so the result does not depend on
        // which instance was called.
        BuryingPointConnectCountTask task = new BuryingPointConnectCountTask(this.$value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        ConnOverviewBuilder connectionTracker = AnalyticsLogger.getInstance(analyticsLogger).getConnectionTracker();
        if (connectionTracker != null) {
            int value = this.$value;
            if (!connectionTracker.isInvalid()) {
                connectionTracker.put("cc", value);
            }
        }
        // Unlike the other tasks, this one also writes to the server pinger, with the same null
        // and validity guards.
        SingleConnectionLogBuilder serverPinger = AnalyticsLogger.getInstance(analyticsLogger).getServerPinger();
        if (serverPinger != null) {
            int value = this.$value;
            if (!serverPinger.isInvalid()) {
                serverPinger.put("cc", value);
            }
        }
        DisConnectBuilder trafficDetector = AnalyticsLogger.getInstance(analyticsLogger).getTrafficDetector();
        if (trafficDetector != null) {
            int value = this.$value;
            if (!trafficDetector.isInvalid()) {
                trafficDetector.put("cc", value);
            }
        }
        // Writes the plain connectCount field of log, not trafficLog. No validity check applies.
        // Example: value 3 with a holder present sets connectCount to 3 even if all three builders
        // were skipped.
        TrafficLogHolder rateLimiter = AnalyticsLogger.getInstance(analyticsLogger).getRateLimiter();
        if (rateLimiter != null) {
            int value = this.$value;
            rateLimiter.log.connectCount = value;
        }
        return Unit.INSTANCE;
    }
}
