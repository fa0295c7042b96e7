/*
 * Reads the LogHost table as LogHostEntity objects and counts its rows. The constructor stores the
 * database and builds a LogHostInsertAdapter and a LogHostDeleteAllQuery on it. The counting
 * methods read the single count(*) value from column 0. The two getUnsentHostLogs overloads share
 * one row mapping and differ only in the LIMIT clause. Every method calls __db.b() and __db.c()
 * first, __db.k() once its result is ready, and __db.e() in a finally block.
 */
package app.monitor.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.db.entity.LogHostEntity;
import v0.v.v;
import v0.v.x;
import v0.v.y;

public final class LogHostDao {
    public final v __db;
    public final v0.v.c __insertionAdapterOfLogHostEntity;
    public final y __preparedStmtOfDeleteAll;

    public LogHostDao(v database) {
        this.__db = database;
        this.__insertionAdapterOfLogHostEntity = new LogHostInsertAdapter(this, database);
        this.__preparedStmtOfDeleteAll = new LogHostDeleteAllQuery(this, database);
    }

    /**
     * Unlike LogDao.countStaleLogs there is no type filter, so every row whose t_qq_3 timestamp is
     * at or before now minus 604,800,000 ms counts. For now = 1,000,000,000 the cutoff is
     * 395,200,000.
     */
    public int countOldHostLogs(long now) {
        int count;
        x query = x.a("SELECT count(*) FROM LogHost WHERE t_qq_3 <= (? - 7*24*60*60*1000)", 1);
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

    public List<LogHostEntity> getUnsentHostLogs(int limit) {
        // t_qq_4 is the column read into count, so every returned entity has count 0. A negative
        // limit means no limit in SQLite.
        x query = x.a("SELECT * FROM LogHost WHERE t_qq_4 = 0 LIMIT ?", 1);
        query.a(1, limit);
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = v0.v.c0.a.a(this.__db, query, false);
            try {
                int hostKeyIndex = u0.a.a.a.a.a(cursor, "t_qq_2");
                int timestampIndex = u0.a.a.a.a.a(cursor, "t_qq_3");
                int countIndex = u0.a.a.a.a.a(cursor, "t_qq_4");
                int hostIndex = u0.a.a.a.a.a(cursor, "t_qq_1");
                List<LogHostEntity> logs = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The constructor takes only the t_qq_1 text. hostKey, timestamp and count are
                    // set afterwards from t_qq_2, t_qq_3 and t_qq_4.
                    LogHostEntity logHostEntity = new LogHostEntity(cursor.getString(hostIndex));
                    logHostEntity.hostKey = cursor.getInt(hostKeyIndex);
                    logHostEntity.timestamp = cursor.getLong(timestampIndex);
                    logHostEntity.count = cursor.getInt(countIndex);
                    logs.add(logHostEntity);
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

    /**
     * Counts the same rows that the unlimited getUnsentHostLogs returns, and gives 0 if the cursor
     * has no row.
     */
    public int countUnsentHostLogs() {
        int count;
        x query = x.a("SELECT count(*) FROM LogHost WHERE t_qq_4 = 0", 0);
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
     * Uses the same filter and row mapping as the limited overload, but returns every matching
     * row.
     */
    public List<LogHostEntity> getUnsentHostLogs() {
        x query = x.a("SELECT * FROM LogHost WHERE t_qq_4 = 0", 0);
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = v0.v.c0.a.a(this.__db, query, false);
            try {
                int hostKeyIndex = u0.a.a.a.a.a(cursor, "t_qq_2");
                int timestampIndex = u0.a.a.a.a.a(cursor, "t_qq_3");
                int countIndex = u0.a.a.a.a.a(cursor, "t_qq_4");
                int hostIndex = u0.a.a.a.a.a(cursor, "t_qq_1");
                List<LogHostEntity> logs = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    LogHostEntity logHostEntity = new LogHostEntity(cursor.getString(hostIndex));
                    logHostEntity.hostKey = cursor.getInt(hostKeyIndex);
                    logHostEntity.timestamp = cursor.getLong(timestampIndex);
                    logHostEntity.count = cursor.getInt(countIndex);
                    logs.add(logHostEntity);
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
}
