/*
 * Reads and writes installed-app rows in InstalledApps through Room. Each public method calls
 * assertNotSuspendingTransaction, opens its own transaction, marks it successful only if nothing
 * threw, and ends it in finally. Writes go through the insertion and deletion adapters; both read
 * methods share query(), which maps each cursor row onto an AppInfoEntity, turning NULL integer
 * columns into null fields and the 0/1 column t_qq_3 into a Boolean.
 */
package c0.e.b.o.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import app.db.entity.AppInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InstalledAppDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<AppInfoEntity> insertionAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<AppInfoEntity> deletionAdapter;
    public final SharedSQLiteStatement updateStatement;

    public InstalledAppDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InstalledAppInsertionAdapter(this, database);
        this.deletionAdapter = new InstalledAppDeletionAdapter(this, database);
        new AtomicBoolean(false);
        this.updateStatement = new InstalledAppIncrementStatement(this, database);
        new AtomicBoolean(false);
    }

    // Inserts all apps within a single transaction.
    public void insertAll(List<AppInfoEntity> apps) {
        // The assertion runs before beginTransaction, so a call made from inside a suspending
        // transaction on this thread fails before another transaction is opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            InstalledAppInsertionAdapter adapter = (InstalledAppInsertionAdapter) insertionAdapter;
            // One statement serves every app; bind rebinds all six slots before each execute, so no
            // value leaks to the next row.
            androidx.sqlite.db.SupportSQLiteStatement statement = adapter.acquire();
            try {
                // An empty list executes no insert but still reaches database.setTransactionSuccessful().
                Iterator iterator = apps.iterator();
                while (iterator.hasNext()) {
                    adapter.bind(statement, iterator.next());
                    statement.executeInsert();
                }
            } finally {
                // In finally so adapter.release receives the statement even when an insert throws
                // midway.
                adapter.release(statement);
            }
            // Reached only if every insert succeeded; an exception skips it and goes straight to
            // database.endTransaction().
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insert(AppInfoEntity app) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertionAdapter.insert acquires, binds and runs its statement itself; the
            // surrounding transaction lets the single row commit only once
            // setTransactionSuccessful is reached.
            insertionAdapter.insert(app);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void delete(AppInfoEntity app) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the delete inside this method's transaction, so the removal commits only
            // after setTransactionSuccessful.
            deletionAdapter.handle(app);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Every stored app; an empty table yields an empty list. */
    public List<AppInfoEntity> getAppsAsync() {
        return query("select * from InstalledApps");
    }

    public List<AppInfoEntity> getAppsNotUsingProxy() {
        // Returns only rows whose t_qq_3 is 1, which query() reads back as notUsingProxy = true.
        return query("select * from InstalledApps where t_qq_3 = 1 ");
    }

    private List<AppInfoEntity> query(String sql) {
        // Zero bind arguments, since both callers pass fixed SQL with no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        ArrayList<AppInfoEntity> list;
        try {
            // The cursor is opened inside the transaction and closed in the inner finally, before
            // endTransaction runs in the outer one.
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch fails
                // here instead of producing wrong field values.
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int iconIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_5");
                int appNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_1");
                int packageNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_2");
                int notUsingProxyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_3");
                int usedTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_4");
                // getCount only sizes the list; an empty table never enters the loop and yields an
                // empty list.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Built with all fields null, then each field is set from the current row.
                    AppInfoEntity appInfoEntity = new AppInfoEntity(null, null, null, null, null, null);
                    appInfoEntity.appId = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                    appInfoEntity.icon = cursor.isNull(iconIndex) ? null : Integer.valueOf(cursor.getInt(iconIndex));
                    // getString gives null for a NULL text column, so appName and packageName need
                    // no isNull check.
                    appInfoEntity.appName = cursor.getString(appNameIndex);
                    appInfoEntity.packageName = cursor.getString(packageNameIndex);
                    Integer notUsingProxyValue;
                    if (cursor.isNull(notUsingProxyIndex)) {
                        notUsingProxyValue = null;
                    } else {
                        notUsingProxyValue = cursor.getInt(notUsingProxyIndex);
                    }
                    // Example: a stored 1 becomes true, 0 becomes false, any other non-zero value
                    // also true, and NULL stays null.
                    appInfoEntity.notUsingProxy = notUsingProxyValue == null ? null : Boolean.valueOf(notUsingProxyValue.intValue() != 0);
                    appInfoEntity.usedTime = cursor.isNull(usedTimeIndex) ? null : Integer.valueOf(cursor.getInt(usedTimeIndex));
                    list.add(appInfoEntity);
                }
                // Placed inside the try, so an exception while reading rows skips it and the
                // transaction ends without being marked successful.
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // release() hands the RoomSQLiteQuery back to Room; it must not be used after this
                // point.
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        // If reading throws, the exception propagates from the finally blocks and nothing is
        // returned.
        return list;
    }
}
