/*
 * Deletes a single Log row by id using the entity's logId. A logId of 0 matches no row written by
 * LogInsertionAdapter, since that insert turns 0 into NULL instead of storing it.
 */
package c0.e.b.o.database.dao;

import app.db.entity.LogEntity;

public class LogDeletionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public LogDeletionAdapter(LogDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Log` WHERE `id` = ?";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
        // Deletes by id, which the insert fills from logId.
        statement.bindLong(1, ((LogEntity) item).logId);
    }
}
