package app.analysis;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.LogDao;
import app.entity.LogEntity;

/**
 * Writes one "upgrade" row to the log table. The four captured values are passed through
 * encodeParams under the keys v, s, f and a. Both booleans are stored as 1 or 0.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.analysis.AnalysisRepository$logUpgrade$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogUpgradeDeferred extends e0.s.q.a.h implements e0.v.b.p {
    public final int vValue;

    public final int sValue;
    public final boolean fFlag;
    public final boolean aFlag;
    public final SessionController repository;

    public LogUpgradeDeferred(SessionController stashSessionController, int vValue, int sValue, boolean fFlag, boolean aFlag, e0.s.g<? super LogUpgradeDeferred> completion) {
        super(2, completion);
        this.repository = stashSessionController;
        this.vValue = vValue;
        this.sValue = sValue;
        this.fFlag = fFlag;
        this.aFlag = aFlag;
    }

    @Override
    public Object h(Object scope, Object continuation) {
        boolean fFlag = this.fFlag;
        boolean aFlag = this.aFlag;
        e0.s.g completion = (e0.s.g) continuation;
        e0.o unit = e0.o.a;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        SessionController sessionController = this.repository;
        int vValue = this.vValue;
        int sValue = this.sValue;
        int fInt = fFlag ? 1 : 0;
        int aInt = aFlag ? 1 : 0;
        LogDao logDao = SessionController.getDatabase(this.repository).getLogDao();
        // For example, fFlag true and aFlag false are encoded as f=1 and a=0. The v and s values
        // are kept unchanged.
        e0.g[] pairs = {new e0.g("v", new Integer(vValue)), new e0.g("s", new Integer(sValue)), new e0.g("f", new Integer(fInt)), new e0.g("a", new Integer(aInt))};
        String encodeParams = SessionController.encodeParams(sessionController, e0.p.h.v(pairs));
        String str = "upgrade";
        logDao.insert(new LogEntity(str, encodeParams));
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = SessionController.getDatabase(this.repository).getLogDao();
        SessionController sessionController = this.repository;
        e0.g[] pairs = new e0.g[4];
        pairs[0] = new e0.g("v", new Integer(this.vValue));
        pairs[1] = new e0.g("s", new Integer(this.sValue));
        pairs[2] = new e0.g("f", new Integer(this.fFlag ? 1 : 0));
        pairs[3] = new e0.g("a", new Integer(this.aFlag ? 1 : 0));
        String encodeParams = SessionController.encodeParams(sessionController, e0.p.h.v(pairs));
        e0.o unit = e0.o.a;
        logDao.insert(new LogEntity("upgrade", encodeParams));
        return unit;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion) {
        // The first argument is ignored. The new instance copies the controller and all four
        // values, and is bound to the given completion.
        return (e0.s.g<e0.o>) (e0.s.g) new LogUpgradeDeferred(this.repository, this.vValue, this.sValue, this.fFlag, this.aFlag, (e0.s.g) completion);
    }
}
