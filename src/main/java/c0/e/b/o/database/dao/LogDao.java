/*
 * Stores and reads rows of the log table through Room, each method running in a transaction it
 * opens and ends in finally. Reads bind their arguments to an acquired RoomSQLiteQuery, walk a
 * cursor, and close the cursor and release the query before the transaction ends. The stale-row
 * count has a wrapper that turns any failure into zero. The adapters built in the constructor hold
 * the insert, delete-by-id and allApps update SQL.
 */
package c0.e.b.o.database.dao;

import android.database.Cursor;

import app.ads.CoroutineUtils;
import app.db.entity.LogEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import kotlin.Result;

public final class LogDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<LogEntity> insertionAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<LogEntity> deletionAdapter;
    public final SharedSQLiteStatement allAppsUpdateStatement;

    public LogDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new LogInsertionAdapter(this, database);
        this.deletionAdapter = new LogDeletionAdapter(this, database);
        this.allAppsUpdateStatement = new LogUpdateStatement(this, database);
    }

    /**
     * database.endTransaction() in finally runs even if the insert throws; setTransactionSuccessful() is reached only on
     * success.
     */
    public void insert(LogEntity logEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(logEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Counts "allApps" log rows older than seven days before the given time.
    public int countStaleLogs(long now) {
        // 7*24*60*60*1000 is 604800000 ms; with now = 1000000000000 the cutoff is 999395200000,
        // and rows whose t_qq_3 is at or below it are counted. SQLite does this arithmetic in
        // 64-bit integers, so it does not overflow.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM log WHERE t_qq_1 =\"allApps\" AND t_qq_3 <= (? - 7*24*60*60*1000)", 1);
        query.bindLong(1, now);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                int count = 0;
                // count(*) without GROUP BY returns exactly one row, so the default of 0 only
                // matters for an empty cursor.
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
                this.database.setTransactionSuccessful();
                return count;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    // Same as countStaleLogs, but returns 0 on any failure.
    public final int countStaleLogsSafe(long now) {
        Object result;
        try {
            // The whole query, transaction included, runs inside this try, so any exception or
            // error it raises is caught here.
            result = Integer.valueOf(countStaleLogs(now));
        } catch (Throwable th) {
            result = CoroutineUtils.createFailure(th);
        }
        // A Result.Failure becomes null and then 0, so callers cannot tell a failed query
        // from no stale rows.
        Integer count = (Integer) (result instanceof Result.Failure ? null : result);
        // A successful count is never null here; this branch is reached only on the failure path.
        if (count == null) {
            return 0;
        }
        return count.intValue();
    }

    public List<LogEntity> getLogs(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM log LIMIT ?", 1);
        // limit is bound as a long; SQLite treats a negative LIMIT as no limit, so -1 returns
        // every row, and with no ORDER BY the query does not fix which rows fill the limit.
        query.bindLong(1, limit);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        ArrayList<LogEntity> list;
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_1");
                int blockIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_2");
                // id is read back into logId, matching how insert and delete use it.
                int counterIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int gmtTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_3");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String type = cursor.getString(typeIndex);
                    String block = cursor.getString(blockIndex);
                    // type and block go through the constructor; logId and timestamp are set
                    // afterwards.
                    LogEntity logEntity = new LogEntity(type, block);
                    logEntity.logId = cursor.getInt(counterIndex);
                    logEntity.timestamp = cursor.getLong(gmtTimeIndex);
                    list.add(logEntity);
                }
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        // An empty table or a limit of 0 gives an empty list.
        return list;
    }
}
