package c0.e.b.o.database.dao;

import app.db.entity.HostEntity;

public class HostInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public HostInsertionAdapter(HostDao dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE: a row clashing on a unique or primary key is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `Hosts` (`t_qq_1`,`t_qq_2`,`t_qq_3`,`id`,`t_qq_4`) VALUES (?,?,?,?,?)";
    }

    /**
     * The id column is fourth in the list and receives hostKey, not a separate id field.
     */
    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
        HostEntity hostEntity = (HostEntity) item;
        String hostName = hostEntity.host;
        if (hostName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, hostName);
        }
        String requestAddress = hostEntity.requestAddress;
        if (requestAddress == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, requestAddress);
        }
        String ipList = hostEntity.ipList;
        if (ipList == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, ipList);
        }
        // hostKey and timestamp are primitives, so these two slots always get a value, never NULL.
        statement.bindLong(4, hostEntity.hostKey);
        statement.bindLong(5, hostEntity.timestamp);
    }
}
