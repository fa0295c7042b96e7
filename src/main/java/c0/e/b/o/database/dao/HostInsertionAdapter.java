package c0.e.b.o.database.dao;

import app.entity.HostEntity;

public class HostInsertionAdapter extends b0.w.c {
    public HostInsertionAdapter(HostDao dao, b0.w.m database) {
        super(database);
    }

    @Override
    public String b() {
        // OR REPLACE: a row clashing on a unique or primary key is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `Hosts` (`t_qq_1`,`t_qq_2`,`t_qq_3`,`id`,`t_qq_4`) VALUES (?,?,?,?,?)";
    }

    /**
     * The id column is fourth in the list and receives pairHash, not a separate id field.
     */
    @Override
    public void d(b0.y.a.f.i statement, Object item) {
        HostEntity hostEntity = (HostEntity) item;
        String hostName = hostEntity.hostName;
        if (hostName == null) {
            statement.a.bindNull(1);
        } else {
            statement.a.bindString(1, hostName);
        }
        String requestAddress = hostEntity.requestAddress;
        if (requestAddress == null) {
            statement.a.bindNull(2);
        } else {
            statement.a.bindString(2, requestAddress);
        }
        String ipList = hostEntity.ipList;
        if (ipList == null) {
            statement.a.bindNull(3);
        } else {
            statement.a.bindString(3, ipList);
        }
        // pairHash and utcTime are primitives, so these two slots always get a value, never NULL.
        statement.a.bindLong(4, hostEntity.pairHash);
        statement.a.bindLong(5, hostEntity.utcTime);
    }
}
