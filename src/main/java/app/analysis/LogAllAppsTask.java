/*
 * Keeps an "allApps" snapshot in the local log table. invokeSuspend counts the existing allApps
 * rows inside a transaction. It turns appsMap into a list of [key, value-string] pairs and
 * serializes the list with the shared Gson. When exactly one row exists, it rewrites that row
 * through the dao's allAppsUpdateStatement; otherwise it inserts a new LogEntity. invoke builds a
 * fresh task with the same repository and map and runs invokeSuspend on it with Unit.
 */
package app.analysis;

import android.database.Cursor;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import c0.e.b.o.database.dao.LogDao;
import app.db.entity.LogEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$logAllApps$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogAllAppsTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SessionController repository;

    public final HashMap<String, Object> appsMap;

    public LogAllAppsTask(SessionController analysisRepository, HashMap<String, Object> apps, Continuation<? super LogAllAppsTask> completion) {
        super(2, (Continuation) completion);
        this.repository = analysisRepository;
        this.appsMap = apps;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LogAllAppsTask(this.repository, this.appsMap, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        LogAllAppsTask task = new LogAllAppsTask(this.repository, this.appsMap, completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao dao = SessionController.getDatabase(this.repository).logDao();
        Objects.requireNonNull(dao);
        // Count the existing "allApps" rows
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT count(*) FROM log WHERE t_qq_1 =\"allApps\"", 0);
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        int count;
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);
            try {
                // An empty cursor reads as zero rows, which leads to the insert branch below.
                count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                dao.database.setTransactionSuccessful();
            } finally {
                // Cursor and query are released even when reading throws. The outer finally ends
                // the transaction whether or not it was marked successful.
                cursor.close();
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }
        Map apps = this.appsMap;
        Collection list = new ArrayList<>(apps.size());
        // Each entry becomes a two-element string list, with the value passed through toString. A
        // map {"k": 3} becomes [["k","3"]], and a null value throws here.
        for (Map.Entry entry : (Set<Map.Entry>) apps.entrySet()) {
            list.add(CollectionsKt.arrayListOf(new String[]{(String) entry.getKey(), entry.getValue().toString()}));
        }

        String json = AdStateStore.INSTANCE.getGson().toJson(list);
        // Only a count of exactly one updates in place. Zero rows, or two and more, add another
        // row.
        if (count == 1) {
            // Replace the existing row through the dao's prepared statement
            LogDao updateDao = SessionController.getDatabase(this.repository).logDao();
            e0.v.c.j.d(json, "json");
            updateDao.database.assertNotSuspendingTransaction();
            // The statement is bound before the transaction opens. It is released on both the
            // success path and the failure path so the dao can hand it out again.
            androidx.sqlite.db.SupportSQLiteStatement statement = updateDao.allAppsUpdateStatement.acquire();
            statement.bindString(1, json);
            updateDao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                updateDao.database.setTransactionSuccessful();
            } catch (Throwable t) {
                updateDao.database.endTransaction();
                updateDao.allAppsUpdateStatement.release(statement);
                throw t;
            }
            updateDao.database.endTransaction();
            updateDao.allAppsUpdateStatement.release(statement);
        } else {
            LogDao q2 = SessionController.getDatabase(this.repository).logDao();
            e0.v.c.j.d(json, "json");
            q2.insert(new LogEntity("allApps", json));
        }
        return Unit.INSTANCE;
    }
}
