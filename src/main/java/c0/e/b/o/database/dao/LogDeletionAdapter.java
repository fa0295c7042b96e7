package c0.e.b.o.database.dao;

import app.entity.LogEntity;

public class LogDeletionAdapter extends b0.w.b {
    public LogDeletionAdapter(LogDao dao, b0.w.m database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM `Log` WHERE `id` = ?";
    }

    @Override
    public void d(b0.y.a.f.i statement, Object item) {
        // Deletes by id, which the insert fills from counter.
        statement.a.bindLong(1, ((LogEntity) item).counter);
    }
}
