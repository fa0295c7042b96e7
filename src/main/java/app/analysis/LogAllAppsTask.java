package app.analysis;

import android.database.Cursor;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import c0.e.b.o.database.dao.LogDao;
import app.entity.LogEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps the allApps log as a single row. It counts the existing rows, updates when exactly one
 * exists, and inserts otherwise.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.analysis.AnalysisRepository$logAllApps$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class LogAllAppsTask extends e0.s.q.a.h implements e0.v.b.p {

    public final SessionController repository;

    public final HashMap<String, Object> appsMap;

    public LogAllAppsTask(SessionController analysisRepository, HashMap<String, Object> apps, e0.s.g<? super LogAllAppsTask> completion) {
        super(2, (e0.s.g) completion);
        this.repository = analysisRepository;
        this.appsMap = apps;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> completion) {
        return new LogAllAppsTask(this.repository, this.appsMap, (e0.s.g) completion);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        f0.a.k0_2 scope = (f0.a.k0_2) obj;
        e0.s.g completion = (e0.s.g) obj2;
        LogAllAppsTask task = new LogAllAppsTask(this.repository, this.appsMap, completion);
        e0.o unit = e0.o.a;
        task.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao dao = SessionController.getDatabase(this.repository).logDao();
        Objects.requireNonNull(dao);
        // Count the existing "allApps" rows
        b0.w.q query = b0.w.q.d("SELECT count(*) FROM log WHERE t_qq_1 =\"allApps\"", 0);
        // The inner finally closes the cursor and releases the query even when the read throws.
        dao.database.b();
        dao.database.c();
        int count;
        try {
            Cursor cursor = b0.w.u.a.c(dao.database, query, false, null);
            try {
                // An empty cursor counts as 0 rows, which sends the data down the insert branch.
                count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                dao.database.l();
            } finally {
                cursor.close();
                query.j();
            }
        } finally {
            dao.database.g();
        }
        Map apps = this.appsMap;
        Collection list = new ArrayList<>(apps.size());
        for (Map.Entry entry : (Set<Map.Entry>) apps.entrySet()) {
            // Each entry becomes a key plus value.toString() pair. A null map value throws
            // NullPointerException here.
            list.add(e0.p.h.a(new String[]{(String) entry.getKey(), entry.getValue().toString()}));
        }

        String json = AdStateStore.INSTANCE.getGson().g(list);
        // Only a count of exactly one is updated in place. With 0 rows, or with 2 or more, another
        // row is inserted.
        if (count == 1) {
            // Replace the existing row through the dao's prepared statement
            LogDao updateDao = SessionController.getDatabase(this.repository).logDao();
            e0.v.c.j.d(json, "json");
            updateDao.database.b();
            b0.y.a.f.i statement = updateDao.allAppsUpdateStatement.a();
            statement.a.bindString(1, json);
            updateDao.database.c();
            try {
                statement.a();
                updateDao.database.l();
            } catch (Throwable t) {
                updateDao.database.g();
                updateDao.allAppsUpdateStatement.c(statement);
                throw t;
            }
            updateDao.database.g();
            b0.w.s sharedStatement = updateDao.allAppsUpdateStatement;
            if (statement == sharedStatement.c) {
                sharedStatement.a_3.set(false);
            }
        } else {
            LogDao q2 = SessionController.getDatabase(this.repository).logDao();
            e0.v.c.j.d(json, "json");
            q2.insert(new LogEntity("allApps", json));
        }
        return e0.o.a;
    }
}
