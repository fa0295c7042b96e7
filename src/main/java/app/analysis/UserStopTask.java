package app.analysis;

import app.ads.CoroutineUtils;
import app.analytics.api.LogApi;
import app.analytics.builder.DisConnectBuilder;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;

/**
 * On user stop, sets the disconnect tracker's status to 0. If no tracker exists, nothing happens.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.analysis.BuryingPoint$userStop$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class UserStopTask extends e0.s.q.a.h implements e0.v.b.p {
    public UserStopTask(e0.s.g<? super UserStopTask> completion) {
        super(2, (e0.s.g) completion);
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return new UserStopTask((e0.s.g) completion);
    }

    // Direct-call path that repeats the body of l without building a new instance. Keep both
    // bodies in step.
    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g completion = (e0.s.g) obj2;
        if (completion != null) {
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        // Lazily creates the shared repository
        if (SessionController.instance == null) {
            // The second null test inside the lock stops two threads that both saw null from each
            // building a SessionController.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.create(LogApi.class);
                    NetworkRepository companion = NetworkRepository.INSTANCE;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController analytics = SessionController.instance;
        e0.v.c.j.c(analytics);
        DisConnectBuilder trafficDetector = analytics.getTrafficDetector();
        if (trafficDetector != null) {
            trafficDetector.setStatus(0);
        }
        return unit;
    }

    // Same steps as h, reached when the task is resumed with a result.
    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Lazily creates the shared repository
        if (SessionController.instance == null) {
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.create(LogApi.class);
                    NetworkRepository companion = NetworkRepository.INSTANCE;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController analytics = SessionController.instance;
        e0.v.c.j.c(analytics);
        DisConnectBuilder trafficDetector = analytics.getTrafficDetector();
        if (trafficDetector != null) {
            trafficDetector.setStatus(0);
        }
        return e0.o.a;
    }
}
