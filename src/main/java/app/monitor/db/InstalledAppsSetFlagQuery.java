/*
 * Supplies an update that sets t_qq_3, which InstalledAppsDao reads as notUsingProxy, on one row.
 * The first parameter is the new value and the second is the id.
 */
package app.monitor.db;

import v0.v.v;
import v0.v.y;

public class InstalledAppsSetFlagQuery extends y {
    public InstalledAppsSetFlagQuery(InstalledAppsDao installedAppsDao, v database) {
        super(database);
    }

    @Override // v0.v.y
    public String c() {
        return "UPDATE InstalledApps SET t_qq_3 = ? WHERE id = ?";
    }
}
