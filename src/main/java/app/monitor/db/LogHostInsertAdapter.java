/*
 * Binds a LogHostEntity's four values to an INSERT OR ABORT on LogHost, in the column order given
 * by c().
 */
package app.monitor.db;

import app.db.entity.LogHostEntity;
import v0.v.v;

public class LogHostInsertAdapter extends v0.v.c {
    public LogHostInsertAdapter(LogHostDao logHostDao, v database) {
        super(database);
    }

    @Override // v0.v.c
    public void a(v0.x.a.f statement, Object o) {
        LogHostEntity logHostEntity = (LogHostEntity) o;
        statement.a(1, logHostEntity.getHostKey());
        statement.a(2, logHostEntity.timestamp);
        // count lands in t_qq_4, the column LogHostDao filters on, so an entity inserted with
        // count 0 is one that its getUnsentHostLogs methods return.
        statement.a(3, logHostEntity.count);
        String host = logHostEntity.host;
        if (host == null) {
            statement.a(4);
        } else {
            statement.a(4, host);
        }
    }

    @Override
    public String c() {
        // OR ABORT makes a constraint clash fail this statement with an error instead of replacing
        // the existing row.
        return "INSERT OR ABORT INTO `LogHost`(`t_qq_2`,`t_qq_3`,`t_qq_4`,`t_qq_1`) VALUES (?,?,?,?)";
    }
}
