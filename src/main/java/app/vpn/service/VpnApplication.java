package app.vpn.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.WindowManager;

/**
 * The application base the app's Application (AppApplication) extends, under the name its Java
 * and Kotlin callers use. BaseApplication.onCreate sets up the shared handles in its companion;
 * this class publishes the same handles as the static fields and methods callers read
 * (VpnApplication.appContext, pref, ctx(), getConnectivityManager(), ...). windowManager is
 * filled lazily by its one caller.
 */
public abstract class VpnApplication extends BaseApplication {
    public static Context appContext;
    public static Context context;
    public static SharedPreferences pref;
    public static PackageManager packageManager;
    public static NotificationManager notificationManager;
    public static WindowManager windowManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        context = this;
        pref = BaseApplication.Companion.getPreferences();
        packageManager = getPackageManager();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        BaseApplication.Companion.setPackageManager(packageManager);
        BaseApplication.Companion.setNotificationManager(notificationManager);
        BaseApplication.Companion.setConnectivityManager((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public static Context ctx() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }
}
