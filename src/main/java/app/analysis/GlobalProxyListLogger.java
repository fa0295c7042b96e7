/*
 * Serializes a map of proxy entries and stores it as one row in the local log database. Each entry
 * becomes a two-element list of the key and value.toString(). The shared Gson from AdStateStore
 * turns the list of these into JSON, which is inserted as a LogEntity tagged "globalProxyList"
 * through the controller's LogDao. invoke and invokeSuspend do the same work, and the order of
 * entries follows the map's iteration order.
 */
package app.analysis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import c0.e.b.o.database.dao.LogDao;
import app.db.entity.LogEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logGlobalProxyList$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class GlobalProxyListLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    // Keys are cast to String; a null value throws NullPointerException at toString().
    public final HashMap<String, Object> $proxies;
    // Controller whose database supplies the LogDao.
    public final SessionController this$0;

    public GlobalProxyListLogger(HashMap<String, Object> map, SessionController controller, Continuation<? super GlobalProxyListLogger> continuation) {
        super(2, (Continuation) continuation);
        this.$proxies = map;
        this.this$0 = controller;
    }

    @Override // Function2
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        Map map = this.$proxies;
        SessionController controller = this.this$0;
        if (continuation != null) {
            continuation.getContext();
        }
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        // Capacity is preset to the map size. An empty map still produces the JSON "[]" and still
        // inserts a row.
        ArrayList arrayList = new ArrayList(map.size());
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Example: {"a": 1, "b": true} becomes [["a","1"],["b","true"]], with every value
            // stored as text.
            arrayList.add(CollectionsKt.arrayListOf(new String[]{(String) entry.getKey(), entry.getValue().toString()}));
        }
        String json = AdStateStore.INSTANCE.getGson().toJson(arrayList);
        LogDao logDao = SessionController.getDatabase(controller).logDao();
        Intrinsics.checkNotNullExpressionValue(json, "json");
        // The body has no suspension point, so the insert runs on whatever dispatcher launched
        // this coroutine.
        logDao.insert(new LogEntity("globalProxyList", json));
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Map<String, Object> map = this.$proxies;
        // Same conversion as invoke, reading the captured map and controller from fields.
        ArrayList arrayList = new ArrayList(map.size());
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            arrayList.add(CollectionsKt.arrayListOf(new String[]{(String) entry.getKey(), entry.getValue().toString()}));
        }
        String json = AdStateStore.INSTANCE.getGson().toJson(arrayList);
        LogDao logDao = SessionController.getDatabase(this.this$0).logDao();
        Intrinsics.checkNotNullExpressionValue(json, "json");
        logDao.insert(new LogEntity("globalProxyList", json));
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy shares the captured map and controller references.
        return (Continuation<Unit>) (Continuation) new GlobalProxyListLogger(this.$proxies, this.this$0, (Continuation) continuation);
    }
}
