/*
 * Records one int under key "a" on up to three analytics builders held by AnalyticsLogger's
 * instance: the connection tracker, the traffic detector, and the rate limiter's traffic log
 * through setAuto. invoke and invokeSuspend each do the whole job inline, with no suspension
 * point, so either entry point leaves the builders in the same state. An absent builder is
 * skipped. The two keyed builders are also skipped when isInvalid reports true. The traffic log is
 * written whenever its holder exists.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analytics.builder.ConnOverviewBuilder;
import app.analytics.builder.DisConnectBuilder;
import app.analytics.builder.TrafficLogHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$auto$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class BuryingPointAutoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // The value captured at construction. create passes it into each new instance, so every run
    // writes this same number.
    public final int $value;

    public BuryingPointAutoTask(int value, Continuation<? super BuryingPointAutoTask> completion) {
        super(2, (Continuation) completion);
        this.$value = value;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BuryingPointAutoTask(this.$value, (Continuation) completion);
    }

    // Runs the body directly on this instance instead of building a fresh one through create, then
    // returns Unit.
    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        int value = this.$value;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        ConnOverviewBuilder connectionTracker = AnalyticsLogger.getInstance(analyticsLogger).getConnectionTracker();
        // The put needs both a tracker and isInvalid false. A tracker that exists but is invalid
        // gets no "a" entry from this call.
        if (connectionTracker != null && !connectionTracker.isInvalid()) {
            connectionTracker.put("a", value);
        }
        DisConnectBuilder trafficDetector = AnalyticsLogger.getInstance(analyticsLogger).getTrafficDetector();
        if (trafficDetector != null && !trafficDetector.isInvalid()) {
            trafficDetector.put("a", value);
        }
        // The rate limiter has only a null check here, no validity check.
        TrafficLogHolder rateLimiter = AnalyticsLogger.getInstance(analyticsLogger).getRateLimiter();
        if (rateLimiter != null) {
            rateLimiter.trafficLog.setAuto(value);
        }
        return unit;
    }

    // Does the same three writes as invoke. A change to the key or to the targets must be made in
    // both methods.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        ConnOverviewBuilder connectionTracker = AnalyticsLogger.getInstance(analyticsLogger).getConnectionTracker();
        if (connectionTracker != null) {
            int value = this.$value;
            if (!connectionTracker.isInvalid()) {
                connectionTracker.put("a", value);
            }
        }
        DisConnectBuilder trafficDetector = AnalyticsLogger.getInstance(analyticsLogger).getTrafficDetector();
        if (trafficDetector != null) {
            int value = this.$value;
            if (!trafficDetector.isInvalid()) {
                trafficDetector.put("a", value);
            }
        }
        TrafficLogHolder rateLimiter = AnalyticsLogger.getInstance(analyticsLogger).getRateLimiter();
        if (rateLimiter != null) {
            int value = this.$value;
            rateLimiter.trafficLog.setAuto(value);
        }
        return Unit.INSTANCE;
    }
}
