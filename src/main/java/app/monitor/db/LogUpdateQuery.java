/*
 * Supplies an update that writes its single parameter into t_qq_2, the block column, on every row
 * whose t_qq_1 is allApps.
 */
package app.monitor.db;

import v0.v.v;
import v0.v.y;

public class LogUpdateQuery extends y {
    public LogUpdateQuery(LogDao logDao, v database) {
        super(database);
    }

    @Override // v0.v.y
    public String c() {
        return "UPDATE log SET t_qq_2 =? WHERE t_qq_1 =\"allApps\"";
    }
}
