/*
 * Stores a list of server ping lists as one "serversPing" row in the local log table. The nested
 * integer lists are serialized with the shared Gson using IntListListTypeToken, so their element
 * types are kept. The resulting JSON is inserted through the repository's LogDao. invoke and
 * invokeSuspend do the same serialization and insert. create copies the repository and the list
 * into a new task for another completion.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import c0.e.b.o.database.dao.LogDao;
import app.db.entity.LogEntity;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logServersPing$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ServersPingLogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionController repository;
    public final List<List<Integer>> pings;

    public ServersPingLogTask(SessionController analysisRepository, List<? extends List<Integer>> list, Continuation<? super ServersPingLogTask> completion) {
        super(2, (Continuation) completion);
        this.repository = analysisRepository;
        // The list is cast rather than copied, so changes the caller makes to it before the task
        // runs show up in the logged JSON.
        this.pings = (List<List<Integer>>) (List) list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ServersPingLogTask(this.repository, this.pings, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        SessionController analysisRepository = this.repository;
        List<List<Integer>> pings = this.pings;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        LogDao q = SessionController.getDatabase(analysisRepository).logDao();
        // Passing the token's type makes Gson write nested number arrays, for example
        // [[1,120],[2,85]] for two inner lists.
        String json = AdStateStore.INSTANCE.getGson().toJson(pings, new IntListListTypeToken().getType());
        e0.v.c.j.d(json,
                "MemoryDataProvider.gson.toJson(\n                            pings,\n                            object : TypeToken<List<List<Int>>>() {}.type\n                        ).also { NoLog.e(TAG) { \"map servers pings $it\" } }");
        q.insert(new LogEntity("serversPing", json));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Runs before serialization, so a failed resume result stops the task before anything is
        // inserted.
        CoroutineUtils.throwOnFailure(obj);
        LogDao q = SessionController.getDatabase(this.repository).logDao();
        String json = AdStateStore.INSTANCE.getGson().toJson(this.pings, new IntListListTypeToken().getType());
        Unit unit = Unit.INSTANCE;
        e0.v.c.j.d(json,
                "MemoryDataProvider.gson.toJson(\n                            pings,\n                            object : TypeToken<List<List<Int>>>() {}.type\n                        ).also { NoLog.e(TAG) { \"map servers pings $it\" } }");
        q.insert(new LogEntity("serversPing", json));
        return unit;
    }

}
