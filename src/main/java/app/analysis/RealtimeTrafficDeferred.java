package app.analysis;

import app.ads.CoroutineUtils;
import c0.e.b.o.database.dao.LogDao;
import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.RealTimeTrafficLog;

/**
 * Writes one realtimeTraffic row from a log and a traffic snapshot, either of which may be null.
 * The timestamp and type are always present.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.analysis.AnalysisRepository$logRealtimeTraffic$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class RealtimeTrafficDeferred extends e0.s.q.a.h implements e0.v.b.p {
    public final SessionController repository;
    public final RealTimeTrafficLog log;
    public final long timestampMillis;
    public final int type;
    public final Traffic traffic;

    public RealtimeTrafficDeferred(SessionController analysisRepository, RealTimeTrafficLog realTimeTrafficLog, long j, int i, Traffic traffic, e0.s.g<? super RealtimeTrafficDeferred> completion) {
        super(2, (e0.s.g) completion);
        this.repository = analysisRepository;
        this.log = realTimeTrafficLog;
        this.timestampMillis = j;
        this.type = i;
        this.traffic = traffic;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return new RealtimeTrafficDeferred(this.repository, this.log, this.timestampMillis, this.type, this.traffic, (e0.s.g) completion);
    }

    // Direct-call path. It builds a fresh copy with the given completion, runs it at once and
    // returns Unit. The scope argument is unused.
    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g completion = (e0.s.g) obj2;
        RealtimeTrafficDeferred deferred = new RealtimeTrafficDeferred(this.repository, this.log, this.timestampMillis, this.type, this.traffic, completion);
        e0.o unit = e0.o.a;
        deferred.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao dao = SessionController.getDatabase(this.repository).logDao();
        SessionController analysisRepository = this.repository;
        // There are twelve fixed slots. Adding a key means growing this array and filling the new
        // index before encodeParams reads it.
        e0.g[] pairs = new e0.g[12];
        RealTimeTrafficLog log = this.log;

        // Missing values are logged as -1 (or "" / 0 where the key expects it)
        Integer countryId = log != null ? log.countryId : null;
        pairs[0] = new e0.g<>("c", countryId != null ? countryId : -1);
        Integer vpsId = log != null ? log.vpsId : null;
        pairs[1] = new e0.g<>("v", vpsId != null ? vpsId : -1);
        Integer appId = log != null ? log.appId : null;
        pairs[2] = new e0.g<>("a", appId != null ? appId : -1);
        Integer protocol = log != null ? log.protocol : null;
        pairs[3] = new e0.g<>("p", protocol != null ? protocol : -1);
        pairs[4] = new e0.g<>("d", this.timestampMillis);
        String uid = log != null ? log.uid : null;
        pairs[5] = new e0.g<>("u", uid != null ? uid : "");
        pairs[6] = new e0.g<>("t", this.type);
        Traffic traffic = this.traffic;
        // With no Traffic snapshot, all four byte counters log 0L. A missing snapshot therefore
        // looks the same as zero traffic.
        pairs[7] = new e0.g<>("tt", traffic != null ? traffic.totalTx : 0L);
        pairs[8] = new e0.g<>("rt", traffic != null ? traffic.totalRx : 0L);
        pairs[9] = new e0.g<>("mt", traffic != null ? traffic.mobileTx : 0L);
        pairs[10] = new e0.g<>("mr", traffic != null ? traffic.mobileRx : 0L);
        Integer connectCount = log != null ? log.connectCount : null;
        pairs[11] = new e0.g<>("cc", connectCount != null ? connectCount : 0);

        // Keys are single letters or two-letter codes. Renaming one changes the stored payload
        // that readers of realtimeTraffic rows expect.
        String json = SessionController.encodeParams(analysisRepository, e0.p.h.v(pairs));
        e0.o unit = e0.o.a;
        c0.a.b.a.a.J("realtimeTraffic", json, dao);
        return unit;
    }
}
