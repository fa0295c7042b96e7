/*
 * Binds an AppInfoEntity's six fields to an INSERT OR REPLACE on InstalledApps, in the order of
 * the column list returned by c(). Each nullable field is checked first, and a null takes the
 * one-argument form at its position.
 */
package app.monitor.db;

import app.db.entity.AppInfoEntity;
import v0.v.v;

public class InstalledAppsInsertAdapter extends v0.v.c {
    public InstalledAppsInsertAdapter(InstalledAppsDao installedAppsDao, v database) {
        super(database);
    }

    @Override // v0.v.c
    public void a(v0.x.a.f statement, Object o) {
        AppInfoEntity appInfoEntity = (AppInfoEntity) o;
        Integer appId = appInfoEntity.appId;
        if (appId == null) {
            statement.a(1);
        } else {
            statement.a(1, appId.intValue());
        }
        Integer icon = appInfoEntity.icon;
        if (icon == null) {
            statement.a(2);
        } else {
            statement.a(2, icon.intValue());
        }
        String appName = appInfoEntity.appName;
        if (appName == null) {
            statement.a(3);
        } else {
            statement.a(3, appName);
        }
        String packageName = appInfoEntity.packageName;
        if (packageName == null) {
            statement.a(4);
        } else {
            statement.a(4, packageName);
        }
        Boolean notUsingProxy = appInfoEntity.notUsingProxy;
        // notUsingProxy is stored as an integer: TRUE becomes 1, FALSE becomes 0 and null stays
        // null. InstalledAppsDao maps it back and reads any nonzero value as TRUE.
        Integer notUsingProxyValue = notUsingProxy == null ? null : notUsingProxy.booleanValue() ? 1 : 0;
        if (notUsingProxyValue == null) {
            statement.a(5);
        } else {
            statement.a(5, notUsingProxyValue.intValue());
        }
        Integer usedTime = appInfoEntity.usedTime;
        if (usedTime == null) {
            statement.a(6);
        } else {
            statement.a(6, usedTime.intValue());
        }
    }

    @Override
    public String c() {
        // The column order id, t_qq_5, t_qq_1, t_qq_2, t_qq_3, t_qq_4 matches positions 1 to 6 as
        // bound above, so icon goes to t_qq_5 and usedTime to t_qq_4.
        return "INSERT OR REPLACE INTO `InstalledApps`(`id`,`t_qq_5`,`t_qq_1`,`t_qq_2`,`t_qq_3`,`t_qq_4`) VALUES (?,?,?,?,?,?)";
    }
}
