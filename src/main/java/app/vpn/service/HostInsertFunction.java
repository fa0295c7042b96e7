/*
 * Function object that writes one host record through the Room HostDao. invoke takes a host, a
 * request address and a list of IPs. It serializes the IPs to JSON with the shared Gson instance
 * and inserts the resulting HostEntity within a transaction. HostQueryFunction reads these rows
 * back by the same host and request address.
 */
package app.vpn.service;

import android.app.Application;
import android.net.VpnService;

import app.location.store.PremiumTimeTracker;
import c0.e.b.o.database.dao.HostDao;
import app.db.entity.HostEntity;

import com.miderex.lightsail.AppVpnService;
import com.miderex.lightsail.datasource.db.AppDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to BaseVpnService.insertHost: stores the IPs of a host as JSON
public final class HostInsertFunction extends FunctionReferenceImpl implements Function3 {

    public HostInsertFunction(BaseVpnService service) {
        // The arity, name and JVM signature describe the referenced member; the service passed in
        // becomes the receiver that invoke uses.
        super(3, service, BaseVpnService.class, "insertHost", "insertHost(Ljava/lang/String;Ljava/lang/String;Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        String host = (String) first;
        String requestAddress = (String) second;
        List ips = (List) third;
        // The receiver must be an AppVpnService, or this cast throws ClassCastException.
        VpnService service = (AppVpnService) (BaseVpnService) this.receiver;
        Application application = service.getApplication();
        HostDao dao = AppDatabase.getInstance(application).hostDao();
        String ipsJson = PremiumTimeTracker.INSTANCE.getGson().toJson(ips);
        HostEntity entity = new HostEntity(host, requestAddress, ipsJson);
        dao.database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block rolls the insert back.
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(entity);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
