/*
 * Deletes one InstalledApps row chosen by id, taking the id from the entity's appId.
 */
package app.monitor.db;

import app.db.entity.AppInfoEntity;
import v0.v.v;

public class InstalledAppsDeleteAdapter extends v0.v.b {
    public InstalledAppsDeleteAdapter(InstalledAppsDao installedAppsDao, v database) {
        super(database);
    }

    @Override // v0.v.b
    public void a(v0.x.a.f statement, Object o) {
        Integer appId = ((AppInfoEntity) o).appId;
        // A null appId takes the one-argument form instead of the int form.
        if (appId == null) {
            statement.a(1);
        } else {
            statement.a(1, appId.intValue());
        }
    }

    @Override
    public String c() {
        return "DELETE FROM `InstalledApps` WHERE `id` = ?";
    }
}
