/*
 * Logs a usage-rating record as a "usageRating" row whose payload is five values packed by
 * SessionController.encodeParams. Every captured value is nullable and becomes -1 when absent, so
 * the encoded map always holds all five keys. invoke goes through create and runs invokeSuspend on
 * the new instance, discarding its return value. create copies the controller and the five values
 * onto the given completion.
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

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logUserRate$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogUserRateDeferred extends SuspendLambda implements Function2<Object, Object, Object> {
    // Each captured value may be null and is only resolved to -1 when the map is built.
    public final Integer rateCount;
    public final SessionController repository;

    public final Integer dayOnWeek;
    public final Long timeInMillis;
    public final Integer rate;
    public final Integer cutIndex;

    public LogUserRateDeferred(SessionController stashSessionController, Integer rateCount, Integer dayOnWeek, Long timeInMillis, Integer rate, Integer cutIndex, Continuation<? super LogUserRateDeferred> completion) {
        super(2, (Continuation) completion);
        this.repository = stashSessionController;

        this.rateCount = rateCount;
        this.dayOnWeek = dayOnWeek;
        this.timeInMillis = timeInMillis;
        this.rate = rate;
        this.cutIndex = cutIndex;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The work runs on a fresh instance bound to the given continuation, and Unit is returned
        // regardless of what invokeSuspend yields.
        LogUserRateDeferred invoke = (LogUserRateDeferred) (Object) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        LogDao logDao = SessionController.getDatabase(this.repository).getLogDao();
        SessionController sessionController = this.repository;
        Pair[] pairs = new Pair[5];

        Integer count = this.rateCount;
        // A null count becomes -1, so rateCount=null with rate=4 encodes c=-1 and r=4.
        pairs[0] = new Pair("c", new Integer(count == null ? -1 : count.intValue()));

        Integer day = this.dayOnWeek;
        // dayOnWeek is stored under "v"; each key letter comes from this map, not from the field
        // names.
        pairs[1] = new Pair("v", new Integer(day == null ? -1 : day.intValue()));

        Long time = this.timeInMillis;
        // Kept as a Long, so a millisecond value beyond int range survives; null gives -1L.
        pairs[2] = new Pair("d", new Long(time == null ? -1L : time.longValue()));

        Integer rateValue = this.rate;
        pairs[3] = new Pair("r", new Integer(rateValue == null ? -1 : rateValue.intValue()));

        Integer cut = this.cutIndex;
        pairs[4] = new Pair("pt", new Integer(cut == null ? -1 : cut.intValue()));

        // hashMapOf yields a HashMap, so encodeParams sees the entries in hash order rather than
        // in array order.
        String encodeParams = SessionController.encodeParams(sessionController, MapsKt.hashMapOf(pairs));
        Unit unit = Unit.INSTANCE;

        String str = "usageRating";
        logDao.insert(new LogEntity(str, encodeParams));
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LogUserRateDeferred(this.repository, this.rateCount, this.dayOnWeek, this.timeInMillis, this.rate, this.cutIndex, (Continuation) completion);
    }
}
