/*
 * Binds a LogEntity's id, timestamp, type and block to an INSERT OR REPLACE on Log.
 */
package app.monitor.db;

import app.db.entity.LogEntity;
import v0.v.v;

public class LogInsertAdapter extends v0.v.c {
    public LogInsertAdapter(LogDao logDao, v database) {
        super(database);
    }

    @Override // v0.v.c
    public void a(v0.x.a.f statement, Object o) {
        LogEntity logEntity = (LogEntity) o;
        statement.a(1, logEntity.getLogId());
        statement.a(2, logEntity.getTimestamp());
        String type = logEntity.type;
        if (type == null) {
            statement.a(3);
        } else {
            statement.a(3, type);
        }
        String block = logEntity.block;
        if (block == null) {
            statement.a(4);
        } else {
            statement.a(4, block);
        }
    }

    @Override
    public String c() {
        // nullif(?, 0) turns a logId of 0 into NULL, while any other value, such as 12, is written
        // unchanged. The type and block values above fall back to the one-argument form when null.
        return "INSERT OR REPLACE INTO `Log`(`id`,`t_qq_3`,`t_qq_1`,`t_qq_2`) VALUES (nullif(?, 0),?,?,?)";
    }
}
