package c0.e.b.o.database.dao;

import android.database.Cursor;

import app.ads.CoroutineUtils;
import app.entity.LogEntity;

import b0.w.q;
import b0.w.s;

import java.util.ArrayList;
import java.util.List;
import kotlin.Result;

public final class LogDao {
    public final b0.w.m database;
    public final b0.w.c<LogEntity> insertionAdapter;
    public final b0.w.b<LogEntity> deletionAdapter;
    public final s updateStatement;

    public LogDao(b0.w.m database) {
        this.database = database;
        this.insertionAdapter = new LogInsertionAdapter(this, database);
        this.deletionAdapter = new LogDeletionAdapter(this, database);
        this.updateStatement = new LogUpdateStatement(this, database);
    }

    /**
     * database.g() in finally runs even if the insert throws; database.l() is reached only on
     * success.
     */
    public void insert(LogEntity logEntity) {
        database.b();
        database.c();
        try {
            insertionAdapter.e(logEntity);
            database.l();
        } finally {
            database.g();
        }
    }

    // Counts "allApps" log rows older than seven days before the given time.
    public int countStaleLogs(long now) {
        // Cutoff example: now = 1,000,000,000,000 ms minus 604,800,000 gives 999,395,200,000; rows
        // with t_qq_3 at or below it count. Times are in milliseconds.
        q query = q.d("SELECT count(*) FROM log WHERE t_qq_1 =\"allApps\" AND t_qq_3 <= (? - 7*24*60*60*1000)", 1);
        query.g(1, now);
        this.database.b();
        this.database.c();
        try {
            Cursor cursor = b0.w.u.a.c(this.database, query, false, null);
            try {
                int count = 0;
                // count(*) always yields one row, so this normally succeeds; 0 is only the
                // fallback.
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
                this.database.l();
                return count;
            } finally {
                cursor.close();
                query.j();
            }
        } finally {
            this.database.g();
        }
    }

    // Same as countStaleLogs, but returns 0 on any failure.
    public final int countStaleLogsSafe(long now) {
        Object result;
        // Catches every Throwable, Errors included, so no failure reaches the caller.
        try {
            result = Integer.valueOf(countStaleLogs(now));
        } catch (Throwable th) {
            result = CoroutineUtils.createFailure(th);
        }
        // A result of type e0.h becomes null and then 0, so callers cannot tell a failed query
        // from no stale rows.
        Integer count = (Integer) (result instanceof Result.Failure ? null : result);
        if (count == null) {
            return 0;
        }
        return count.intValue();
    }

    /**
     * Returns at most limit rows in no fixed order, as there is no ORDER BY. In SQLite a negative
     * limit means no limit; 0 returns none.
     */
    public List<LogEntity> getLogs(int limit) {
        q query = q.d("SELECT * FROM log LIMIT ?", 1);
        query.g(1, limit);
        database.b();
        database.c();
        ArrayList<LogEntity> list;
        try {
            Cursor cursor = b0.w.u.a.c(database, query, false, null);
            try {
                int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_1");
                int blockIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_2");
                // id is read back into counter, matching how insert and delete use it.
                int counterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int gmtTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_3");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String type = cursor.getString(typeIndex);
                    String block = cursor.getString(blockIndex);
                    // type and block go through the constructor; counter and gmtTime are set
                    // afterwards.
                    LogEntity logEntity = new LogEntity(type, block);
                    logEntity.counter = cursor.getInt(counterIndex);
                    logEntity.gmtTime = cursor.getLong(gmtTimeIndex);
                    list.add(logEntity);
                }
                database.l();
            } finally {
                // Cursor and query are released even when reading a row throws.
                cursor.close();
                query.j();
            }
        } finally {
            database.g();
        }
        return list;
    }
}
