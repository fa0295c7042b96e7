package c0.e.b.o.database.dao;

import android.database.Cursor;

import b0.w.q;
import b0.w.s;

import app.entity.AppInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InstalledAppDao {
    public final b0.w.m database;
    public final b0.w.c<AppInfoEntity> insertionAdapter;
    public final b0.w.b<AppInfoEntity> deletionAdapter;
    public final s updateStatement;

    public InstalledAppDao(b0.w.m database) {
        this.database = database;
        this.insertionAdapter = new InstalledAppInsertionAdapter(this, database);
        this.deletionAdapter = new InstalledAppDeletionAdapter(this, database);
        new AtomicBoolean(false);
        this.updateStatement = new InstalledAppIncrementStatement(this, database);
        new AtomicBoolean(false);
    }

    // Inserts all apps within a single transaction.
    public void insertAll(List<AppInfoEntity> apps) {
        database.b();
        database.c();
        try {
            b0.w.c adapter = insertionAdapter;
            // One statement serves every app; d rebinds all six slots before each execute, so no
            // value leaks to the next row.
            b0.y.a.f.i statement = adapter.a();
            try {
                // An empty list executes no insert but still reaches database.l().
                Iterator iterator = apps.iterator();
                while (iterator.hasNext()) {
                    adapter.d(statement, iterator.next());
                    statement.b.executeInsert();
                }
            } finally {
                // In finally so adapter.c receives the statement even when an insert throws
                // midway.
                adapter.c(statement);
            }
            // Reached only if every insert succeeded; an exception skips it and goes straight to
            // database.g().
            database.l();
        } finally {
            database.g();
        }
    }

    /**
     * Returns apps whose t_qq_3 is exactly 1; NULL or 0 rows are left out. An empty table yields
     * an empty list, never null.
     */
    public List<AppInfoEntity> getAppsNotUsingProxy() {
        q query = q.d("select * from InstalledApps where t_qq_3 = 1 ", 0);
        database.b();
        database.c();
        ArrayList<AppInfoEntity> list;
        try {
            Cursor cursor = b0.w.u.a.c(database, query, false, null);
            try {
                // Indexes are resolved by name once before the loop, so the table's column order
                // does not matter.
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int iconIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_5");
                int appNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_1");
                int packageNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_2");
                int notUsingProxyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_3");
                int usedTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_4");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    AppInfoEntity appInfoEntity = new AppInfoEntity();
                    // isNull checks keep NULL columns as null instead of reading them as 0.
                    appInfoEntity.appId = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                    appInfoEntity.icon = cursor.isNull(iconIndex) ? null : Integer.valueOf(cursor.getInt(iconIndex));
                    appInfoEntity.appName = cursor.getString(appNameIndex);
                    appInfoEntity.packageName = cursor.getString(packageNameIndex);
                    Integer notUsingProxyValue;
                    if (cursor.isNull(notUsingProxyIndex)) {
                        notUsingProxyValue = null;
                    } else {
                        notUsingProxyValue = cursor.getInt(notUsingProxyIndex);
                    }
                    // Any nonzero stored value reads back as true, not only 1.
                    appInfoEntity.notUsingProxy = notUsingProxyValue == null ? null : Boolean.valueOf(notUsingProxyValue.intValue() != 0);
                    appInfoEntity.usedTime = cursor.isNull(usedTimeIndex) ? null : Integer.valueOf(cursor.getInt(usedTimeIndex));
                    list.add(appInfoEntity);
                }
                database.l();
            } finally {
                // Cursor and query are released even when building an entity throws.
                cursor.close();
                query.j();
            }
        } finally {
            database.g();
        }
        return list;
    }
}
