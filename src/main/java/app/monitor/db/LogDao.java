/*
 * Reads and writes log entries as LogEntity objects. addLog and deleteLog go through
 * LogInsertAdapter and LogDeleteAdapter, and the query methods build their SQL inline.
 * getRecentLogsOrNull and countStaleLogsOrZero wrap getRecentLogs and countStaleLogs, so a failure
 * gives a fallback value instead of an exception. Every database call runs in the order __db.b(),
 * __db.c(), the work, __db.k() once the work has succeeded, and __db.e() in a finally block.
 */
package app.monitor.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.db.entity.LogEntity;
import v0.v.v;
import v0.v.x;
import v0.v.y;
import kotlin.Result;
import kotlin.ResultKt;

public final class LogDao {
    public final v __db;
    public final v0.v.c __insertionAdapterOfLogEntity;
    public final v0.v.b __deletionAdapterOfLogEntity;
    public final y __preparedStmtOfUpdateAllApps;

    public LogDao(v database) {
        this.__db = database;
        this.__insertionAdapterOfLogEntity = new LogInsertAdapter(this, database);
        this.__deletionAdapterOfLogEntity = new LogDeleteAdapter(this, database);
        this.__preparedStmtOfUpdateAllApps = new LogUpdateQuery(this, database);
    }

    /**
     * If the insert throws, k() is skipped and e() still runs before the exception leaves addLog.
     */
    public void addLog(LogEntity logEntity) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfLogEntity.a(logEntity);
            this.__db.k();
        } finally {
            this.__db.e();
        }
    }

    // Deletes the entry; any failure is swallowed.
    public final void deleteLog(LogEntity logEntity) {
        try {
            Result.Companion companion = Result.Companion;
            this.__db.b();
            this.__db.c();
            try {
                this.__deletionAdapterOfLogEntity.a(logEntity);
                this.__db.k();
            } finally {
                this.__db.e();
            }
        } catch (Throwable throwable) {
            Result.Companion companion = Result.Companion;
            w0.e.b.b.d.n.f.a(throwable);
        }
    }

    /**
     * Counts only rows whose t_qq_1 is allApps. The count(*) value is read from column 0, and 0 is
     * returned if the cursor has no row.
     */
    public int countAllAppsLogs() {
        int count;
        x query = x.a("SELECT count(*) FROM log WHERE t_qq_1 =\"allApps\"", 0);
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = v0.v.c0.a.a(this.__db, query, false);
            try {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                } else {
                    count = 0;
                }
                this.__db.k();
                return count;
            } finally {
                cursor.close();
                query.b();
            }
        } finally {
            this.__db.e();
        }
    }

    /**
     * A negative limit means no limit in SQLite, and 0 gives an empty list. With no ORDER BY, the
     * database decides which rows fill the limit. logId and timestamp are set after construction
     * from id and t_qq_3.
     */
    public List<LogEntity> getRecentLogs(int limit) {
        x query = x.a("SELECT * FROM log LIMIT ?", 1);
        query.a(1, limit);
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = v0.v.c0.a.a(this.__db, query, false);
            try {
                int idIndex = u0.a.a.a.a.a(cursor, "id");
                int timestampIndex = u0.a.a.a.a.a(cursor, "t_qq_3");
                int typeIndex = u0.a.a.a.a.a(cursor, "t_qq_1");
                int blockIndex = u0.a.a.a.a.a(cursor, "t_qq_2");
                List<LogEntity> logs = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    LogEntity logEntity = new LogEntity(cursor.getString(typeIndex), cursor.getString(blockIndex));
                    logEntity.logId = cursor.getInt(idIndex);
                    logEntity.timestamp = cursor.getLong(timestampIndex);
                    logs.add(logEntity);
                }
                this.__db.k();
                return logs;
            } finally {
                cursor.close();
                query.b();
            }
        } finally {
            this.__db.e();
        }
    }

    // Returns null when the query fails.
    public final List getRecentLogsOrNull(int limit) {
        Object obj;
        try {
            Result.Companion companion = Result.Companion;
            obj = getRecentLogs(limit);
            // throwOnFailure throws only for a Result.Failure, which a returned List is not, so on
            // the normal path obj stays the list.
            ResultKt.throwOnFailure(obj);
        } catch (Throwable throwable) {
            Result.Companion companion = Result.Companion;
            obj = w0.e.b.b.d.n.f.a(throwable);
        }
        if ((obj instanceof Result.Failure)) {
            return null;
        }
        return (List) obj;
    }

    /**
     * t_qq_3 holds the timestamp written by LogInsertAdapter, and 7*24*60*60*1000 is 604,800,000
     * ms, seven days. With now = 700,000,000 the cutoff is 95,200,000, so an allApps row stamped
     * 95,200,000 counts and one stamped 95,200,001 does not.
     */
    public int countStaleLogs(long now) {
        int count;
        x query = x.a("SELECT count(*) FROM log WHERE t_qq_1 =\"allApps\" AND t_qq_3 <= (? - 7*24*60*60*1000)", 1);
        query.a(1, now);
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = v0.v.c0.a.a(this.__db, query, false);
            try {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                } else {
                    count = 0;
                }
                this.__db.k();
                return count;
            } finally {
                cursor.close();
                query.b();
            }
        } finally {
            this.__db.e();
        }
    }

    // Returns 0 when the query fails.
    public final int countStaleLogsOrZero(long now) {
        Object obj;
        try {
            Result.Companion companion = Result.Companion;
            obj = countStaleLogs(now);
            // Here obj is the boxed count, so throwOnFailure does not throw.
            ResultKt.throwOnFailure(obj);
        } catch (Throwable throwable) {
            Result.Companion companion = Result.Companion;
            obj = w0.e.b.b.d.n.f.a(throwable);
        }
        if ((obj instanceof Result.Failure)) {
            obj = null;
        }
        // The cast holds on both paths, because obj is either null or the boxed Integer from
        // countStaleLogs.
        Integer count = (Integer) obj;
        if (count != null) {
            return count.intValue();
        }
        return 0;
    }
}
