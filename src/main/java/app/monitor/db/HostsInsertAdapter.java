/*
 * Binds a HostEntity's five values to an INSERT OR REPLACE on Hosts, in the column order of the
 * SQL returned by c().
 */
package app.monitor.db;

import app.db.entity.HostEntity;
import v0.v.v;

public class HostsInsertAdapter extends v0.v.c {
    public HostsInsertAdapter(HostsDao hostsDao, v database) {
        super(database);
    }

    @Override // v0.v.c
    public void a(v0.x.a.f statement, Object o) {
        HostEntity hostEntity = (HostEntity) o;
        // Position 1 is the id column and takes hostKey as it is, so a hostKey of 0 is written as
        // id 0. Text positions 3 to 5 fall back to the one-argument form when null.
        statement.a(1, hostEntity.hostKey);
        statement.a(2, hostEntity.timestamp);
        if (hostEntity.getHost() == null) {
            statement.a(3);
        } else {
            statement.a(3, hostEntity.getHost());
        }
        if (hostEntity.getRequestAddress() == null) {
            statement.a(4);
        } else {
            statement.a(4, hostEntity.getRequestAddress());
        }
        String ipList = hostEntity.ipList;
        if (ipList == null) {
            statement.a(5);
        } else {
            statement.a(5, ipList);
        }
    }

    @Override
    public String c() {
        // Under SQLite's OR REPLACE, a row that clashes with an existing row on a unique key
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `Hosts`(`id`,`t_qq_4`,`t_qq_1`,`t_qq_2`,`t_qq_3`) VALUES (?,?,?,?,?)";
    }
}
