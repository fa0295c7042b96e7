/*
 * Supplies an update that adds one to t_qq_4, which InstalledAppsDao reads as usedTime, on the row
 * with the given id.
 */
package app.monitor.db;

import v0.v.v;
import v0.v.y;

public class InstalledAppsIncrementQuery extends y {
    public InstalledAppsIncrementQuery(InstalledAppsDao installedAppsDao, v database) {
        super(database);
    }

    @Override // v0.v.y
    public String c() {
        // A value of 3 becomes 4. In SQL a NULL t_qq_4 stays NULL, because NULL plus 1 is NULL.
        return "UPDATE InstalledApps SET t_qq_4 = t_qq_4+1 WHERE id = ?";
    }
}
