/*
 * Writes one "realtimeTraffic" row describing a connection's traffic. invokeSuspend builds a
 * twelve-entry map from the optional RealTimeTrafficLog, the timestamp, the type and the optional
 * Traffic counters. It encodes that map with SessionController.encodeParams and inserts it through
 * the repository's LogDao. invoke makes a fresh task with the same values and runs invokeSuspend
 * on it directly. create makes the same copy for a new completion without running it.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.LogDao;
import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.RealTimeTrafficLog;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.MapsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logRealtimeTraffic$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class RealtimeTrafficDeferred extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionController repository;
    public final RealTimeTrafficLog log;
    public final long timestampMillis;
    public final int type;
    public final Traffic traffic;

    public RealtimeTrafficDeferred(SessionController analysisRepository, RealTimeTrafficLog realTimeTrafficLog, long j, int i, Traffic traffic, Continuation<? super RealtimeTrafficDeferred> completion) {
        super(2, (Continuation) completion);
        this.repository = analysisRepository;
        this.log = realTimeTrafficLog;
        this.timestampMillis = j;
        this.type = i;
        this.traffic = traffic;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RealtimeTrafficDeferred(this.repository, this.log, this.timestampMillis, this.type, this.traffic, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        RealtimeTrafficDeferred deferred = new RealtimeTrafficDeferred(this.repository, this.log, this.timestampMillis, this.type, this.traffic, completion);
        Unit unit = Unit.INSTANCE;
        deferred.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao dao = SessionController.getDatabase(this.repository).logDao();
        SessionController analysisRepository = this.repository;
        // The array size matches the twelve keys filled below, and each slot is set before
        // hashMapOf reads the array. Adding a key means enlarging the array.
        Pair[] pairs = new Pair[12];
        RealTimeTrafficLog log = this.log;

        // Missing values are logged as -1 (or "" / 0 where the key expects it)
        Integer countryId = log != null ? log.countryId : null;
        // With no log at all, c, v, a and p all become -1 and u becomes "". A row is still written
        // carrying the timestamp, type and traffic figures.
        pairs[0] = new Pair<>("c", countryId != null ? countryId : -1);
        Integer vpsId = log != null ? log.vpsId : null;
        pairs[1] = new Pair<>("v", vpsId != null ? vpsId : -1);
        Integer appId = log != null ? log.appId : null;
        pairs[2] = new Pair<>("a", appId != null ? appId : -1);
        Integer protocol = log != null ? log.protocol : null;
        pairs[3] = new Pair<>("p", protocol != null ? protocol : -1);
        // d and t come from the task's own fields, so they are present even when log is null.
        pairs[4] = new Pair<>("d", this.timestampMillis);
        String uid = log != null ? log.uid : null;
        pairs[5] = new Pair<>("u", uid != null ? uid : "");
        pairs[6] = new Pair<>("t", this.type);
        Traffic traffic = this.traffic;
        // tt and rt take the transmit and receive totals, and mt and mr take the peak transmit and
        // receive rates. Totals of 1200 and 5400 with peaks of 80 and 300 log as tt=1200, rt=5400,
        // mt=80, mr=300. A null traffic writes 0 for all four.
        pairs[7] = new Pair<>("tt", traffic != null ? traffic.getTxTotal() : 0L);
        pairs[8] = new Pair<>("rt", traffic != null ? traffic.getRxTotal() : 0L);
        pairs[9] = new Pair<>("mt", traffic != null ? traffic.getTxRateMax() : 0L);
        pairs[10] = new Pair<>("mr", traffic != null ? traffic.getRxRateMax() : 0L);
        Integer connectCount = log != null ? log.connectCount : null;
        // The connection count defaults to 0, not -1 like the ids above.
        pairs[11] = new Pair<>("cc", connectCount != null ? connectCount : 0);

        String json = SessionController.encodeParams(analysisRepository, MapsKt.hashMapOf(pairs));
        Unit unit = Unit.INSTANCE;
        dao.insert(new app.entity.LogEntity("realtimeTraffic", json));
        return unit;
    }
}
