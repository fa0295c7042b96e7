package c0.e.b.o.database.dao;

import app.entity.HostEntity;

public final class HostDao {
    public final b0.w.m database;
    public final b0.w.c<HostEntity> insertionAdapter;

    /**
     * One insertion adapter per dao, built on the same database it holds.
     */
    public HostDao(b0.w.m database) {
        this.database = database;
        this.insertionAdapter = new HostInsertionAdapter(this, database);
    }
}
