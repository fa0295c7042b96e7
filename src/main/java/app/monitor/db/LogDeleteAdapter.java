/*
 * Deletes one Log row by id, binding the entity's getLogId() to the single placeholder. SQLite
 * ignores case in table names, so this is the same table LogDao queries as log.
 */
package app.monitor.db;

import app.db.entity.LogEntity;
import v0.v.v;

public class LogDeleteAdapter extends v0.v.b {
    public LogDeleteAdapter(LogDao logDao, v database) {
        super(database);
    }

    @Override // v0.v.b
    public void a(v0.x.a.f statement, Object o) {
        statement.a(1, ((LogEntity) o).getLogId());
    }

    @Override
    public String c() {
        return "DELETE FROM `Log` WHERE `id` = ?";
    }
}
