/*
 * Writes an "upgrade" log row whose payload is four values packed by
 * SessionController.encodeParams. The two integers are stored as given and the two flags as 1 or
 * 0, under the keys "v", "s", "f" and "a". invoke does the work straight away with the caller's
 * continuation, and invokeSuspend does it on resume after checking the result. create copies all
 * five captured values for a new completion.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.LogDao;
import app.db.entity.LogEntity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.collections.MapsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logUpgrade$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogUpgradeDeferred extends SuspendLambda implements Function2<Object, Object, Object> {
    // Like sValue, passed through unchanged as a map entry.
    public final int vValue;

    public final int sValue;
    // Each flag becomes 1 when true and 0 when false, so fFlag true and aFlag false give f=1 and
    // a=0.
    public final boolean fFlag;
    public final boolean aFlag;
    public final SessionController repository;

    public LogUpgradeDeferred(SessionController stashSessionController, int vValue, int sValue, boolean fFlag, boolean aFlag, Continuation<? super LogUpgradeDeferred> completion) {
        super(2, (Continuation) completion);
        this.repository = stashSessionController;
        this.vValue = vValue;
        this.sValue = sValue;
        this.fFlag = fFlag;
        this.aFlag = aFlag;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        boolean fFlag = this.fFlag;
        boolean aFlag = this.aFlag;
        Continuation completion = (Continuation) continuation;
        Unit unit = Unit.INSTANCE;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        SessionController sessionController = this.repository;
        int vValue = this.vValue;
        int sValue = this.sValue;
        int fInt = fFlag ? 1 : 0;
        int aInt = aFlag ? 1 : 0;
        // The DAO is fetched before encoding, but a row is written only after encodeParams
        // returns.
        LogDao logDao = SessionController.getDatabase(this.repository).getLogDao();
        // hashMapOf builds a HashMap, so encodeParams sees the entries in hash order, not in the
        // order of this array.
        Pair[] pairs = {new Pair("v", new Integer(vValue)), new Pair("s", new Integer(sValue)), new Pair("f", new Integer(fInt)), new Pair("a", new Integer(aInt))};
        String encodeParams = SessionController.encodeParams(sessionController, MapsKt.hashMapOf(pairs));
        String str = "upgrade";
        logDao.insert(new LogEntity(str, encodeParams));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Nothing is encoded or inserted unless throwOnFailure returns normally.
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = SessionController.getDatabase(this.repository).getLogDao();
        SessionController sessionController = this.repository;
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair("v", new Integer(this.vValue));
        pairs[1] = new Pair("s", new Integer(this.sValue));
        pairs[2] = new Pair("f", new Integer(this.fFlag ? 1 : 0));
        pairs[3] = new Pair("a", new Integer(this.aFlag ? 1 : 0));
        String encodeParams = SessionController.encodeParams(sessionController, MapsKt.hashMapOf(pairs));
        Unit unit = Unit.INSTANCE;
        // The insert comes last, so a failure in encoding leaves no partial row behind.
        logDao.insert(new LogEntity("upgrade", encodeParams));
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LogUpgradeDeferred(this.repository, this.vValue, this.sValue, this.fFlag, this.aFlag, (Continuation) completion);
    }
}
