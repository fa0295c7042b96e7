/*
 * Function object that looks up the cached IPs for a host and request-address pair in the hosts
 * table through Room. invoke binds both values into a parameterized query and reads only the first
 * matching row inside a transaction. It rebuilds a HostEntity from that row and parses the
 * entity's JSON IP list into a List, using the type from HostListTypeToken. When no row matches,
 * it returns null.
 */
package app.vpn.service;

import android.app.Application;
import android.database.Cursor;
import android.net.VpnService;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.vpn.client.HostListTypeToken;
import app.location.store.PremiumTimeTracker;
import c0.e.b.o.database.dao.HostDao;
import app.db.entity.HostEntity;

import com.miderex.lightsail.AppVpnService;
import com.miderex.lightsail.datasource.db.AppDatabase;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to BaseVpnService.getHost: reads the cached IPs of a host from the database
public final class HostQueryFunction extends FunctionReferenceImpl implements Function2 {

    public HostQueryFunction(BaseVpnService service) {
        super(2, service, BaseVpnService.class, "getHost", "getHost(Ljava/lang/String;Ljava/lang/String;)Ljava/util/List;", 0);
    }

    @Override
    public Object invoke(Object first, Object second) {
        String host = (String) first;
        String requestAddress = (String) second;
        VpnService service = (AppVpnService) (BaseVpnService) this.receiver;
        Application application = service.getApplication();
        HostDao dao = AppDatabase.getInstance(application).hostDao();
        // Two placeholders: column t_qq_1 takes the host and t_qq_2 takes the request address,
        // bound in that order below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hosts WHERE t_qq_1 = ? AND t_qq_2 = ?", 2);
        query.bindString(1, host);
        query.bindString(2, requestAddress);
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        List list;
        HostEntity entity;
        try {
            RoomDatabase database = dao.database;
            list = null;
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // Each lookup throws if the column is missing from the result. That skips
                // setTransactionSuccessful, so the transaction ends unsuccessfully.
                int hostIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_1");
                int requestAddressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_2");
                int ipsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_3");
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "t_qq_4");
                // Only the first row is read; any further matches are ignored.
                if (cursor.moveToFirst()) {
                    String storedHost = cursor.getString(hostIndex);
                    String storedRequestAddress = cursor.getString(requestAddressIndex);
                    String storedIps = cursor.getString(ipsIndex);
                    entity = new HostEntity(storedHost, storedRequestAddress, storedIps);
                    entity.hostKey = cursor.getInt(idIndex);
                    entity.timestamp = cursor.getLong(timestampIndex);
                } else {
                    entity = null;
                }
                dao.database.setTransactionSuccessful();
            } finally {
                // The cursor is closed and the acquired query is released back to Room whether or
                // not reading succeeded.
                cursor.close();
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }
        // With no row, list is returned, and it is still null at this point.
        return entity != null ? (List) PremiumTimeTracker.INSTANCE.getGson().fromJson(entity.ipList, new HostListTypeToken().getType()) : list;
    }
}
