/*
 * Binds one AppInfoEntity into an insert-or-replace of InstalledApps, mapping each nullable field
 * to NULL or to its value. Integers and the proxy flag go in through bindLong, names through
 * bindString; InstalledAppDao.query() reads the same columns back under the same names.
 */
package c0.e.b.o.database.dao;

import app.db.entity.AppInfoEntity;

/**
 * Binds an AppInfoEntity into the six placeholders of createQuery(); binding indexes must follow that column
 * list exactly.
 */
public class InstalledAppInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public InstalledAppInsertionAdapter(InstalledAppDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE replaces a conflicting row rather than failing the insert.
        return "INSERT OR REPLACE INTO `InstalledApps` (`id`,`t_qq_5`,`t_qq_1`,`t_qq_2`,`t_qq_3`,`t_qq_4`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
        AppInfoEntity appInfoEntity = (AppInfoEntity) item;
        Integer appId = appInfoEntity.appId;
        if (appId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, appId.longValue());
        }
        Integer icon = appInfoEntity.icon;
        if (icon == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, icon.longValue());
        }
        String appName = appInfoEntity.appName;
        if (appName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, appName);
        }
        String packageName = appInfoEntity.packageName;
        if (packageName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, packageName);
        }
        Boolean notUsingProxy = appInfoEntity.notUsingProxy;
        // Booleans are stored as 0/1
        Integer notUsingProxyValue = notUsingProxy == null ? null : Integer.valueOf(notUsingProxy.booleanValue() ? 1 : 0);
        // A null notUsingProxy binds NULL, which query() reads back as null, not false, and such a
        // row never matches the t_qq_3 = 1 filter of getAppsNotUsingProxy.
        if (notUsingProxyValue == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, notUsingProxyValue.longValue());
        }
        Integer usedTime = appInfoEntity.usedTime;
        if (usedTime == null) {
            statement.bindNull(6);
        } else {
            // Column t_qq_4 is the same column InstalledAppIncrementStatement adds one to.
            statement.bindLong(6, usedTime.longValue());
        }
    }
}
