/*
 * Reads and writes the InstalledApps table as AppInfoEntity objects. insertAll pushes a whole list
 * through one statement from InstalledAppsInsertAdapter. getPendingApps and getAllApps run a
 * select and map every row with the same column-to-field rules. Each method calls __db.b() and
 * __db.c() first, __db.k() only after the work is complete, and __db.e() in a finally block, so a
 * thrown exception skips k() but never e(). The constructor builds its adapters and queries on the
 * same database object it stores.
 */
package app.monitor.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.db.entity.AppInfoEntity;
import v0.v.v;
import v0.v.x;
import v0.v.y;

public final class InstalledAppsDao {
    public final v __db;
    public final v0.v.c __insertionAdapterOfAppInfoEntity;
    public final v0.v.b __deletionAdapterOfAppInfoEntity;
    /**
     * Holds the InstalledAppsIncrementQuery, which adds one to t_qq_4 for a given id.
     */
    public final y __preparedStmtOfIncrement;

    public InstalledAppsDao(v database) {
        this.__db = database;
        this.__insertionAdapterOfAppInfoEntity = new InstalledAppsInsertAdapter(this, database);
        this.__deletionAdapterOfAppInfoEntity = new InstalledAppsDeleteAdapter(this, database);
        new InstalledAppsDeleteBySecondFieldQuery(this, database);
        this.__preparedStmtOfIncrement = new InstalledAppsIncrementQuery(this, database);
        new InstalledAppsSetFlagQuery(this, database);
    }

    /**
     * A null list throws at the for loop before any row is written. An empty list writes nothing
     * yet still reaches __db.k().
     */
    public void insertAll(List<AppInfoEntity> list) {
        this.__db.b();
        this.__db.c();
        try {
            v0.v.c adapter = this.__insertionAdapterOfAppInfoEntity;
            // One statement is bound and executed for every entity, then released.
            v0.x.a.f statement = adapter.a();
            try {
                for (AppInfoEntity entity : list) {
                    adapter.a(statement, entity);
                    ((v0.x.a.g.h) statement).a();
                }
            } finally {
                // Runs even when a row throws, so the statement is handed back to the adapter on
                // every path.
                adapter.a(statement);
            }
            this.__db.k();
        } finally {
            this.__db.e();
        }
    }

    /**
     * Returns only rows whose t_qq_3 is exactly 1, so every returned entity has notUsingProxy
     * TRUE. The list is empty, not null, when no row matches.
     */
    public List<AppInfoEntity> getPendingApps() {
        Integer icon;
        Integer appId;
        x query = x.a("select * from InstalledApps where t_qq_3 = 1 ", 0);
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = v0.v.c0.a.a(this.__db, query, false);
            try {
                int idIndex = u0.a.a.a.a.a(cursor, "id");
                int iconIndex = u0.a.a.a.a.a(cursor, "t_qq_5");
                int appNameIndex = u0.a.a.a.a.a(cursor, "t_qq_1");
                int packageNameIndex = u0.a.a.a.a.a(cursor, "t_qq_2");
                int notUsingProxyIndex = u0.a.a.a.a.a(cursor, "t_qq_3");
                int usedTimeIndex = u0.a.a.a.a.a(cursor, "t_qq_4");
                // Column positions are found by name once, before the loop, and the list is
                // presized to the row count.
                List<AppInfoEntity> apps = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // isNull is checked first so that a SQL NULL becomes a null Integer instead of
                    // whatever getInt returns for it.
                    if (cursor.isNull(idIndex)) {
                        appId = null;
                    } else {
                        appId = Integer.valueOf(cursor.getInt(idIndex));
                    }
                    if (cursor.isNull(iconIndex)) {
                        icon = null;
                    } else {
                        icon = Integer.valueOf(cursor.getInt(iconIndex));
                    }
                    String appName = cursor.getString(appNameIndex);
                    String packageName = cursor.getString(packageNameIndex);
                    Integer notUsingProxyValue = cursor.isNull(notUsingProxyIndex) ? null : Integer.valueOf(cursor.getInt(notUsingProxyIndex));
                    // The stored integer maps to a Boolean: 0 gives FALSE, any other value such as
                    // 1 or 2 gives TRUE, and NULL stays null.
                    Boolean notUsingProxy = notUsingProxyValue == null ? null : Boolean.valueOf(notUsingProxyValue.intValue() != 0);
                    apps.add(new AppInfoEntity(appId, icon, appName, packageName, notUsingProxy, cursor.isNull(usedTimeIndex) ? null : Integer.valueOf(cursor.getInt(usedTimeIndex))));
                }
                this.__db.k();
                return apps;
            } finally {
                cursor.close();
                query.b();
            }
        } finally {
            this.__db.e();
        }
    }

    /**
     * Uses the same row mapping as getPendingApps but has no filter, so every row is returned.
     * With no ORDER BY, the database decides the order.
     */
    public List<AppInfoEntity> getAllApps() {
        Integer icon;
        Integer appId;
        x query = x.a("SELECT * FROM InstalledApps", 0);
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = v0.v.c0.a.a(this.__db, query, false);
            try {
                int idIndex = u0.a.a.a.a.a(cursor, "id");
                int iconIndex = u0.a.a.a.a.a(cursor, "t_qq_5");
                int appNameIndex = u0.a.a.a.a.a(cursor, "t_qq_1");
                int packageNameIndex = u0.a.a.a.a.a(cursor, "t_qq_2");
                int notUsingProxyIndex = u0.a.a.a.a.a(cursor, "t_qq_3");
                int usedTimeIndex = u0.a.a.a.a.a(cursor, "t_qq_4");
                List<AppInfoEntity> apps = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    if (cursor.isNull(idIndex)) {
                        appId = null;
                    } else {
                        appId = Integer.valueOf(cursor.getInt(idIndex));
                    }
                    if (cursor.isNull(iconIndex)) {
                        icon = null;
                    } else {
                        icon = Integer.valueOf(cursor.getInt(iconIndex));
                    }
                    String appName = cursor.getString(appNameIndex);
                    String packageName = cursor.getString(packageNameIndex);
                    Integer notUsingProxyValue = cursor.isNull(notUsingProxyIndex) ? null : Integer.valueOf(cursor.getInt(notUsingProxyIndex));
                    Boolean notUsingProxy = notUsingProxyValue == null ? null : Boolean.valueOf(notUsingProxyValue.intValue() != 0);
                    apps.add(new AppInfoEntity(appId, icon, appName, packageName, notUsingProxy, cursor.isNull(usedTimeIndex) ? null : Integer.valueOf(cursor.getInt(usedTimeIndex))));
                }
                this.__db.k();
                return apps;
            } finally {
                cursor.close();
                query.b();
            }
        } finally {
            this.__db.e();
        }
    }
}
