/*
 * Deletes one InstalledApps row matched by id, binding the entity's appId; a null appId binds
 * NULL, and since id = NULL is never true in SQL, such a delete removes nothing.
 */
package c0.e.b.o.database.dao;

import app.db.entity.AppInfoEntity;

public class InstalledAppDeletionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public InstalledAppDeletionAdapter(InstalledAppDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `InstalledApps` WHERE `id` = ?";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
        Integer appId = ((AppInfoEntity) item).appId;
        if (appId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, appId.longValue());
        }
    }
}
