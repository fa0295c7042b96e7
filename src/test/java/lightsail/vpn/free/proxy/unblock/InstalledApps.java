package lightsail.vpn.free.proxy.unblock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a phone's other apps: a few installed apps, each with a launcher activity, as a
 * device has them (the home screen's app launcher and the share targets list them); the messenger
 * also takes shares.
 */
public final class InstalledApps {
    static final String[][] APPS = {
        {"com.whatsapp", "WhatsApp"}, {"example.browser", "Browser"}, {"example.mail", "Mail"},
        {"example.maps", "Maps"}, {"example.music", "Music"}, {"example.camera", "Camera"}};

    public static void install(Context context) {
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        for (String[] app : APPS) {
            ApplicationInfo application = new ApplicationInfo();
            application.packageName = app[0];
            application.nonLocalizedLabel = app[1];
            application.icon = android.R.drawable.sym_def_app_icon;
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.applicationInfo = application;
            packages.installPackage(info);
            ComponentName main = new ComponentName(app[0], app[0] + ".Main");
            ActivityInfo activity = packages.addActivityIfNotPresent(main);
            activity.applicationInfo = application;
            activity.nonLocalizedLabel = app[1];
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, launcher);
        }
        // the messenger also takes shared pictures and texts
        ComponentName share = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        packages.addActivityIfNotPresent(share);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        try {
            send.addDataType("image/*");
            send.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        packages.addIntentFilterForActivity(share, send);
    }
}
