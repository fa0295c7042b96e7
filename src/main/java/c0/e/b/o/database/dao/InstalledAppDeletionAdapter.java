package c0.e.b.o.database.dao;

import app.entity.AppInfoEntity;

public class InstalledAppDeletionAdapter extends b0.w.b {
    public InstalledAppDeletionAdapter(InstalledAppDao dao, b0.w.m database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM `InstalledApps` WHERE `id` = ?";
    }

    /**
     * Only appId is bound. A null appId binds NULL, and `id` = NULL matches no row, so nothing is
     * deleted.
     */
    @Override
    public void d(b0.y.a.f.i statement, Object item) {
        Integer appId = ((AppInfoEntity) item).appId;
        if (appId == null) {
            statement.a.bindNull(1);
        } else {
            statement.a.bindLong(1, appId.longValue());
        }
    }
}
