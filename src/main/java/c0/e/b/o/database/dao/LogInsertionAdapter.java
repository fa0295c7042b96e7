package c0.e.b.o.database.dao;

import app.entity.LogEntity;

public class LogInsertionAdapter extends b0.w.c {
    public LogInsertionAdapter(LogDao dao, b0.w.m database) {
        super(database);
    }

    @Override
    public String b() {
        // nullif(?, 0) stores a counter of 0 as NULL in id and any other counter as is; with an
        // integer primary key, NULL lets SQLite pick the id.
        return "INSERT OR REPLACE INTO `Log` (`t_qq_1`,`t_qq_2`,`id`,`t_qq_3`) VALUES (?,?,nullif(?, 0),?)";
    }

    @Override
    public void d(b0.y.a.f.i statement, Object item) {
        LogEntity logEntity = (LogEntity) item;
        String type = logEntity.type;
        if (type == null) {
            statement.a.bindNull(1);
        } else {
            statement.a.bindString(1, type);
        }
        String block = logEntity.block;
        if (block == null) {
            statement.a.bindNull(2);
        } else {
            statement.a.bindString(2, block);
        }
        statement.a.bindLong(3, logEntity.counter);
        statement.a.bindLong(4, logEntity.gmtTime);
    }
}
