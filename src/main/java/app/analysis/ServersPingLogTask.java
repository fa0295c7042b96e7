package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import c0.e.b.o.database.dao.LogDao;
import app.entity.LogEntity;

import java.util.List;

/**
 * Stores server pings as a new serversPing row on every call. Earlier rows are never replaced,
 * unlike allApps.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.analysis.AnalysisRepository$logServersPing$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ServersPingLogTask extends e0.s.q.a.h implements e0.v.b.p {
    public final SessionController repository;
    public final List<List<Integer>> pings;

    public ServersPingLogTask(SessionController analysisRepository, List<? extends List<Integer>> list, e0.s.g<? super ServersPingLogTask> completion) {
        super(2, (e0.s.g) completion);
        this.repository = analysisRepository;
        // Keeps the caller's list itself, not a copy, so later changes made by the caller appear
        // in the JSON written.
        this.pings = (List<List<Integer>>) (List) list;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return new ServersPingLogTask(this.repository, this.pings, (e0.s.g) completion);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g completion = (e0.s.g) obj2;
        SessionController analysisRepository = this.repository;
        List<List<Integer>> pings = this.pings;
        if (completion != null) {
            completion.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        LogDao q = SessionController.getDatabase(analysisRepository).logDao();
        // The explicit type token keeps the nested List<List<Integer>> element type when Gson
        // serializes the pings.
        String json = AdStateStore.INSTANCE.getGson().h(pings, new IntListListTypeToken().b);
        e0.v.c.j.d(json,
                "MemoryDataProvider.gson.toJson(\n                            pings,\n                            object : TypeToken<List<List<Int>>>() {}.type\n                        ).also { NoLog.e(TAG) { \"map servers pings $it\" } }");
        q.insert(new LogEntity("serversPing", json));
        return unit;
    }

    // Same insert as h, reached when the task is resumed.
    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao q = SessionController.getDatabase(this.repository).logDao();
        String json = AdStateStore.INSTANCE.getGson().h(this.pings, new IntListListTypeToken().b);
        e0.o unit = e0.o.a;
        e0.v.c.j.d(json,
                "MemoryDataProvider.gson.toJson(\n                            pings,\n                            object : TypeToken<List<List<Int>>>() {}.type\n                        ).also { NoLog.e(TAG) { \"map servers pings $it\" } }");
        q.insert(new LogEntity("serversPing", json));
        return unit;
    }

}
