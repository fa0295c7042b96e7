package c0.e.b.o.database.dao;

import app.db.entity.LogEntity;

public class LogInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public LogInsertionAdapter(LogDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores a logId of 0 as NULL in id and any other logId as is; with an
        // integer primary key, NULL lets SQLite pick the id.
        return "INSERT OR REPLACE INTO `Log` (`t_qq_1`,`t_qq_2`,`id`,`t_qq_3`) VALUES (?,?,nullif(?, 0),?)";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
        LogEntity logEntity = (LogEntity) item;
        String type = logEntity.type;
        if (type == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, type);
        }
        String block = logEntity.block;
        if (block == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, block);
        }
        statement.bindLong(3, logEntity.logId);
        statement.bindLong(4, logEntity.timestamp);
    }
}
