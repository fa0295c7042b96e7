/*
 * Reads one row of the hosts table that matches a given t_qq_1 and t_qq_2 pair and turns it into a
 * HostEntity. The constructor stores the database object and builds a HostsInsertAdapter on that
 * same object, so reads and writes go to one database. findHost calls __db.b() and __db.c() before
 * reading and __db.k() once the entity is built. It calls __db.e() in the outer finally, so e()
 * runs even when the query throws.
 */
package app.monitor.db;

import android.database.Cursor;

import app.db.entity.HostEntity;
import v0.v.v;
import v0.v.x;

public final class HostsDao {
    public final v __db;
    public final v0.v.c __insertionAdapterOfHostEntity;

    public HostsDao(v database) {
        this.__db = database;
        this.__insertionAdapterOfHostEntity = new HostsInsertAdapter(this, database);
    }

    public HostEntity findHost(String host, String requestAddress) {
        HostEntity hostEntity;
        // The two placeholders take host first, then requestAddress. A null argument goes through
        // the one-argument form instead of the string form.
        x query = x.a("SELECT * FROM hosts WHERE t_qq_1 = ? AND t_qq_2 = ?", 2);
        if (host == null) {
            query.a(1);
        } else {
            query.a(1, host);
        }
        if (requestAddress == null) {
            query.a(2);
        } else {
            query.a(2, requestAddress);
        }
        this.__db.b();
        this.__db.c();
        try {
            Cursor cursor = v0.v.c0.a.a(this.__db, query, false);
            try {
                int idIndex = u0.a.a.a.a.a(cursor, "id");
                int timestampIndex = u0.a.a.a.a.a(cursor, "t_qq_4");
                int hostIndex = u0.a.a.a.a.a(cursor, "t_qq_1");
                int requestAddressIndex = u0.a.a.a.a.a(cursor, "t_qq_2");
                int ipListIndex = u0.a.a.a.a.a(cursor, "t_qq_3");
                // Only the first matching row is read, so later rows with the same pair are
                // ignored, and no match gives null. hostKey and timestamp are set after
                // construction because the constructor takes only the three text columns.
                if (cursor.moveToFirst()) {
                    hostEntity = new HostEntity(cursor.getString(hostIndex), cursor.getString(requestAddressIndex), cursor.getString(ipListIndex));
                    hostEntity.hostKey = cursor.getInt(idIndex);
                    hostEntity.timestamp = cursor.getLong(timestampIndex);
                } else {
                    hostEntity = null;
                }
                this.__db.k();
                return hostEntity;
            } finally {
                cursor.close();
                query.b();
            }
        } finally {
            this.__db.e();
        }
    }
}
