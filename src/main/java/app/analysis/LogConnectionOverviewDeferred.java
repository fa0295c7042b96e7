/*
 * Stores one connection-overview string as a log row of kind "connOverview" through the database's
 * LogDao. The controller and text are captured at construction. invoke performs the insert
 * directly with the given continuation, while invokeSuspend performs the same insert when resumed,
 * and create clones the captured pair for a new completion. Only Unit is returned, so an insert
 * failure can surface only as an exception from the DAO.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.LogDao;
import app.db.entity.LogEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logConnectionOverview$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogConnectionOverviewDeferred extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionController repository;
    public final String overview;

    public LogConnectionOverviewDeferred(SessionController sessionController, String overview, Continuation<? super LogConnectionOverviewDeferred> completion) {
        super(2, (Continuation) completion);
        this.repository = sessionController;
        this.overview = overview;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        SessionController sessionController = this.repository;
        String str = this.overview;
        Continuation completion = (Continuation) continuation;
        Unit unit = Unit.INSTANCE;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        // getDatabase is a static accessor that takes the controller, so the DAO is looked up on
        // every run rather than cached here.
        LogDao logDao = SessionController.getDatabase(sessionController).getLogDao();

        // The overview is stored verbatim. The upgrade and rating logs pass through encodeParams;
        // this one does not.
        logDao.insert(new LogEntity("connOverview", str));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The insert runs only if throwOnFailure returns normally for the resume result.
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = SessionController.getDatabase(this.repository).getLogDao();
        logDao.insert(new LogEntity("connOverview", this.overview));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LogConnectionOverviewDeferred(this.repository, this.overview, (Continuation) completion);
    }
}
