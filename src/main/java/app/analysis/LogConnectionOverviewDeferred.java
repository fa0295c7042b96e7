package app.analysis;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.LogDao;
import app.entity.LogEntity;

/**
 * Stores the overview string as given in a "connOverview" row. Unlike the upgrade and rating rows,
 * it does not go through encodeParams.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.analysis.AnalysisRepository$logConnectionOverview$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogConnectionOverviewDeferred extends e0.s.q.a.h implements e0.v.b.p {
    public final SessionController repository;
    public final String overview;

    public LogConnectionOverviewDeferred(SessionController sessionController, String overview, e0.s.g<? super LogConnectionOverviewDeferred> completion) {
        super(2, completion);
        this.repository = sessionController;
        this.overview = overview;
    }

    // Repeats the insert from l inline, so the row name must be kept the same in both methods.
    @Override
    public Object h(Object scope, Object continuation) {
        SessionController sessionController = this.repository;
        String str = this.overview;
        e0.s.g completion = (e0.s.g) continuation;
        e0.o unit = e0.o.a;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        LogDao logDao = SessionController.getDatabase(sessionController).getLogDao();

        logDao.insert(new LogEntity("connOverview", str));
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = SessionController.getDatabase(this.repository).getLogDao();
        logDao.insert(new LogEntity("connOverview", this.overview));
        return e0.o.a;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion) {
        // The first argument is ignored. The copy keeps the controller and the overview and is
        // bound to the new completion.
        return (e0.s.g<e0.o>) (e0.s.g) new LogConnectionOverviewDeferred(this.repository, this.overview, (e0.s.g) completion);
    }
}
