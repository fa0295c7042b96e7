package c0.e.b.o.database.dao;

import app.entity.AppInfoEntity;

/**
 * Binds an AppInfoEntity into the six placeholders of b(); binding indexes must follow that column
 * list exactly.
 */
public class InstalledAppInsertionAdapter extends b0.w.c {
    public InstalledAppInsertionAdapter(InstalledAppDao dao, b0.w.m database) {
        super(database);
    }

    @Override
    public String b() {
        // OR REPLACE: an app whose id already exists overwrites the old row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `InstalledApps` (`id`,`t_qq_5`,`t_qq_1`,`t_qq_2`,`t_qq_3`,`t_qq_4`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * Indexes are 1-based; every nullable field binds SQL NULL, never a default such as 0 or "".
     */
    @Override
    public void d(b0.y.a.f.i statement, Object item) {
        AppInfoEntity appInfoEntity = (AppInfoEntity) item;
        Integer appId = appInfoEntity.appId;
        if (appId == null) {
            statement.a.bindNull(1);
        } else {
            statement.a.bindLong(1, appId.longValue());
        }
        Integer icon = appInfoEntity.icon;
        if (icon == null) {
            statement.a.bindNull(2);
        } else {
            statement.a.bindLong(2, icon.longValue());
        }
        String appName = appInfoEntity.appName;
        if (appName == null) {
            statement.a.bindNull(3);
        } else {
            statement.a.bindString(3, appName);
        }
        String packageName = appInfoEntity.packageName;
        if (packageName == null) {
            statement.a.bindNull(4);
        } else {
            statement.a.bindString(4, packageName);
        }
        // A null flag stays NULL, so the row matches neither t_qq_3 = 1 nor t_qq_3 = 0.
        Boolean notUsingProxy = appInfoEntity.notUsingProxy;
        // Booleans are stored as 0/1
        Integer notUsingProxyValue = notUsingProxy == null ? null : Integer.valueOf(notUsingProxy.booleanValue() ? 1 : 0);
        if (notUsingProxyValue == null) {
            statement.a.bindNull(5);
        } else {
            statement.a.bindLong(5, notUsingProxyValue.longValue());
        }
        Integer usedTime = appInfoEntity.usedTime;
        if (usedTime == null) {
            statement.a.bindNull(6);
        } else {
            statement.a.bindLong(6, usedTime.longValue());
        }
    }
}
