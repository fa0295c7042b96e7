package app.analysis;

import app.ads.CoroutineUtils;
import app.analytics.builder.ConnOverviewBuilder;
import app.analytics.builder.DisConnectBuilder;
import app.analytics.builder.TrafficLogHolder;

/**
 * Pushes a new vpsId into whichever trackers exist. The two builders take it only while not yet
 * reported; the traffic log always takes it.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.analysis.BuryingPoint$vpsId$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class VpsIdUpdate extends e0.s.q.a.h implements e0.v.b.p {
    public final int vpsId;

    public VpsIdUpdate(int id, e0.s.g<? super VpsIdUpdate> completion) {
        super(2, (e0.s.g) completion);
        this.vpsId = id;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return new VpsIdUpdate(this.vpsId, (e0.s.g) completion);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g completion = (e0.s.g) obj2;
        int vpsId = this.vpsId;
        if (completion != null) {
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        BuryingPoint buryingPoint = BuryingPoint.INSTANCE;
        ConnOverviewBuilder connectionTracker = BuryingPoint.getRepository(buryingPoint).getConnectionTracker();
        // A builder that has already reported keeps its old v. The id only reaches reports still
        // being built.
        if (connectionTracker != null && !connectionTracker.isReported()) {
            connectionTracker.put("v", vpsId);
        }
        DisConnectBuilder trafficDetector = BuryingPoint.getRepository(buryingPoint).getTrafficDetector();
        if (trafficDetector != null && !trafficDetector.isReported()) {
            trafficDetector.put("v", vpsId);
        }
        TrafficLogHolder rateLimiter = BuryingPoint.getRepository(buryingPoint).getRateLimiter();
        // There is no reported check here, so the traffic log's vpsId is overwritten whenever the
        // holder exists.
        if (rateLimiter != null) {
            rateLimiter.trafficLog.vpsId = vpsId;
        }
        return unit;
    }

    // Same updates as h. Change both together.
    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        BuryingPoint buryingPoint = BuryingPoint.INSTANCE;
        ConnOverviewBuilder connectionTracker = BuryingPoint.getRepository(buryingPoint).getConnectionTracker();
        if (connectionTracker != null) {
            if (!connectionTracker.isReported()) {
                connectionTracker.put("v", vpsId);
            }
        }

        DisConnectBuilder trafficDetector = BuryingPoint.getRepository(buryingPoint).getTrafficDetector();
        if (trafficDetector != null) {
            if (!trafficDetector.isReported()) {
                trafficDetector.put("v", vpsId);
            }
        }

        TrafficLogHolder rateLimiter = BuryingPoint.getRepository(buryingPoint).getRateLimiter();
        if (rateLimiter != null) {
            rateLimiter.trafficLog.vpsId = vpsId;
        }
        return e0.o.a;
    }
}
