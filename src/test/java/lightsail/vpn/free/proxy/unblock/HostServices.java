package lightsail.vpn.free.proxy.unblock;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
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
 * The host's service manager for the app's own services (registered in robolectric.properties).
 * Robolectric records service intents but runs no service; this one does what Android does on the
 * main thread: a bind or a start creates the service once, a bind gets the binder its onBind gives
 * for that intent (kept, as Android keeps it, for later binds of an equal intent), a start calls
 * onStartCommand, and the service is destroyed when it is stopped and no connection is left.
 * Intents for other packages go to Robolectric as before.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostServices extends ShadowContextImpl {

    private static final Map<ComponentName, ServiceController<? extends Service>> RUNNING = new HashMap<>();
    private static final Map<Intent.FilterComparison, IBinder> BINDERS = new HashMap<>();
    private static final Map<ServiceConnection, ComponentName> CONNECTIONS = new HashMap<>();
    private static final Map<ComponentName, Boolean> STARTED = new HashMap<>();
    private static int startId;

    @Resetter
    public static void reset() {
        RUNNING.clear();
        BINDERS.clear();
        CONNECTIONS.clear();
        STARTED.clear();
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = ownService(intent);
        if (name == null) return super.bindService(intent, connection, flags);
        if (RUNNING.get(name) == null && (flags & Context.BIND_AUTO_CREATE) == 0) return false;
        Intent bound = new Intent(intent);
        onMain(() -> {
            Service service = running(name, bound);
            Intent.FilterComparison key = new Intent.FilterComparison(bound);
            if (!BINDERS.containsKey(key)) BINDERS.put(key, service.onBind(bound));
            CONNECTIONS.put(connection, name);
            IBinder binder = BINDERS.get(key);
            if (binder == null) connection.onNullBinding(name);
            else connection.onServiceConnected(name, binder);
        });
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        ComponentName name = CONNECTIONS.remove(connection);
        if (name == null) {
            super.unbindService(connection);
            return;
        }
        onMain(() -> stopIfUnused(name));
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = ownService(intent);
        if (name == null) return super.startService(intent);
        Intent started = new Intent(intent);
        onMain(() -> {
            Service service = running(name, started);
            STARTED.put(name, true);
            service.onStartCommand(started, 0, ++startId);
        });
        return name;
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        ComponentName name = ownService(intent);
        if (name == null) return super.stopService(intent);
        boolean running = RUNNING.containsKey(name);
        onMain(() -> {
            STARTED.remove(name);
            stopIfUnused(name);
        });
        return running;
    }

    /** The running instance of a service, created (onCreate) on first use. */
    @SuppressWarnings("unchecked")
    private static Service running(ComponentName name, Intent intent) {
        ServiceController<? extends Service> controller = RUNNING.get(name);
        if (controller == null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name.getClassName());
                controller = Robolectric.buildService(type, intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            RUNNING.put(name, controller);
        }
        return controller.get();
    }

    private static void stopIfUnused(ComponentName name) {
        if (STARTED.containsKey(name) || CONNECTIONS.containsValue(name)) return;
        ServiceController<? extends Service> controller = RUNNING.remove(name);
        if (controller == null) return;
        BINDERS.keySet().removeIf(key -> name.equals(key.getIntent().getComponent()));
        controller.destroy();
    }

    /** The component of one of this app's own declared services, or null. */
    private static ComponentName ownService(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName name = intent.getComponent();
        if (name == null || !app.getPackageName().equals(name.getPackageName())) return null;
        try {
            app.getPackageManager().getServiceInfo(name, 0);
            return name;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static void onMain(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
