/*
 * Supplies a statement with no parameters that removes every row from LogHost.
 */
package app.monitor.db;

import v0.v.v;
import v0.v.y;

public class LogHostDeleteAllQuery extends y {
    public LogHostDeleteAllQuery(LogHostDao logHostDao, v database) {
        super(database);
    }

    @Override // v0.v.y
    public String c() {
        return "DELETE FROM LogHost";
    }
}
