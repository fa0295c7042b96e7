/*
 * Pushes a VPS id into three records held by the shared AnalyticsLogger instance. The
 * ConnOverviewBuilder and DisConnectBuilder receive it under key "v". The TrafficLogHolder's
 * trafficLog receives it through setVpsId. invoke and invokeSuspend apply the same three updates.
 * create copies the id into a new task for another completion.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analytics.builder.ConnOverviewBuilder;
import app.analytics.builder.DisConnectBuilder;
import app.analytics.builder.TrafficLogHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$vpsId$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class VpsIdUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int vpsId;

    public VpsIdUpdate(int id, Continuation<? super VpsIdUpdate> completion) {
        super(2, (Continuation) completion);
        this.vpsId = id;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new VpsIdUpdate(this.vpsId, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        int vpsId = this.vpsId;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        AnalyticsLogger buryingPoint = AnalyticsLogger.INSTANCE;
        ConnOverviewBuilder connectionTracker = AnalyticsLogger.getInstance(buryingPoint).getConnectionTracker();
        // A missing builder is skipped. A builder whose isReported() is true is also left
        // unchanged, so the id reaches only builders not yet marked reported.
        if (connectionTracker != null && !connectionTracker.isReported()) {
            connectionTracker.put("v", vpsId);
        }
        DisConnectBuilder trafficDetector = AnalyticsLogger.getInstance(buryingPoint).getTrafficDetector();
        // Same rule for the DisConnectBuilder: it is updated only while present and not yet
        // reported.
        if (trafficDetector != null && !trafficDetector.isReported()) {
            trafficDetector.put("v", vpsId);
        }
        TrafficLogHolder rateLimiter = AnalyticsLogger.getInstance(buryingPoint).getRateLimiter();
        // The traffic log has no reported check and takes the id whenever a holder exists.
        if (rateLimiter != null) {
            rateLimiter.trafficLog.setVpsId(vpsId);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AnalyticsLogger buryingPoint = AnalyticsLogger.INSTANCE;
        ConnOverviewBuilder connectionTracker = AnalyticsLogger.getInstance(buryingPoint).getConnectionTracker();
        // Same checks as invoke, applied with this task's own vpsId field.
        if (connectionTracker != null) {
            if (!connectionTracker.isReported()) {
                connectionTracker.put("v", vpsId);
            }
        }

        DisConnectBuilder trafficDetector = AnalyticsLogger.getInstance(buryingPoint).getTrafficDetector();
        if (trafficDetector != null) {
            if (!trafficDetector.isReported()) {
                trafficDetector.put("v", vpsId);
            }
        }

        TrafficLogHolder rateLimiter = AnalyticsLogger.getInstance(buryingPoint).getRateLimiter();
        if (rateLimiter != null) {
            rateLimiter.trafficLog.setVpsId(vpsId);
        }
        return Unit.INSTANCE;
    }
}
