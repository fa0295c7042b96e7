/*
 * Holds the RoomDatabase and an insert-or-replace adapter for HostEntity rows in Hosts; the
 * adapter is created once per HostDao.
 */
package c0.e.b.o.database.dao;

import app.db.entity.HostEntity;

public final class HostDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<HostEntity> insertionAdapter;

    public HostDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new HostInsertionAdapter(this, database);
    }
}
