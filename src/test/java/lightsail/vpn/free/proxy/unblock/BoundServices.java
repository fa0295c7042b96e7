package lightsail.vpn.free.proxy.unblock;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's service binding (registered in robolectric.properties): as on a device, binding to one of the app's own
 * services creates it once on the main thread, asks it for its binder and hands that binder, with the service's name, to the caller's
 * connection on the main thread. Robolectric alone answers every bind with a null name and binder.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class BoundServices extends ShadowContextImpl {

    private static final Map<ComponentName, ServiceController<? extends Service>> CREATED = new HashMap<>();

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = intent.getComponent();
        if (name == null || !name.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return super.bindService(intent, connection, flags);
        }
        Class<? extends Service> type;
        try {
            type = Class.forName(name.getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            ServiceController<? extends Service> service = CREATED.get(name);
            if (service == null) {
                service = Robolectric.buildService(type, intent);
                CREATED.put(name, service);
                service.create();
            }
            IBinder binder = service.get().onBind(intent);
            if (binder == null) connection.onNullBinding(name);
            else connection.onServiceConnected(name, binder);
        });
        return true;
    }

    @Resetter
    public static void reset() {
        CREATED.clear();
    }
}
