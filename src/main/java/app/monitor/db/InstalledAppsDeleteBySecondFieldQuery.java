/*
 * Supplies a delete of every InstalledApps row whose t_qq_2, the column InstalledAppsDao reads as
 * packageName, equals the single parameter. Several rows can match.
 */
package app.monitor.db;

import v0.v.v;
import v0.v.y;

public class InstalledAppsDeleteBySecondFieldQuery extends y {
    public InstalledAppsDeleteBySecondFieldQuery(InstalledAppsDao installedAppsDao, v database) {
        super(database);
    }

    @Override // v0.v.y
    public String c() {
        return "delete from InstalledApps where t_qq_2 = ?";
    }
}
