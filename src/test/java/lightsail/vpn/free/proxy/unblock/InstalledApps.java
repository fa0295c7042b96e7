package lightsail.vpn.free.proxy.unblock;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's other installed apps: as on a device, a few apps besides this one are installed, each with a label, an
 * icon and a launcher activity (the start command and tests install them before the app starts); the
 * messenger also takes shared pictures and texts.
 */
public final class InstalledApps {

    /** Package, label and icon colour of each app. */
    public static final String[][] APPS = {
        {"com.android.chrome", "Chrome", "#4285F4"},
        {"com.google.android.youtube", "YouTube", "#FF0000"},
        {"com.whatsapp", "WhatsApp", "#25D366"},
        {"com.facebook.katana", "Facebook", "#1877F2"},
        {"org.telegram.messenger", "Telegram", "#2AABEE"},
        {"com.netflix.mediaclient", "Netflix", "#B20710"},
        {"com.spotify.music", "Spotify", "#1DB954"},
        {"com.instagram.android", "Instagram", "#C13584"},
        {"com.twitter.android", "Twitter", "#1DA1F2"},
        {"com.android.vending", "Play Store", "#01875F"},
    };

    private InstalledApps() {}

    public static void install(Context context) {
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        for (String[] app : APPS) {
            ApplicationInfo application = new ApplicationInfo();
            application.packageName = app[0];
            application.nonLocalizedLabel = app[1];
            application.enabled = true;
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.applicationInfo = application;
            packages.installPackage(info);
            ComponentName main = new ComponentName(app[0], app[0] + ".MainActivity");
            packages.addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, launcher);
            GradientDrawable icon = new GradientDrawable();
            icon.setShape(GradientDrawable.OVAL);
            icon.setColor(Color.parseColor(app[2]));
            icon.setSize(96, 96);
            packages.setApplicationIcon(app[0], icon);
            packages.setUnbadgedApplicationIcon(app[0], icon);
        }
        // the store opens its own market:// links, as on a phone
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        packages.addIntentFilterForActivity(new ComponentName("com.android.vending", "com.android.vending.MainActivity"), market);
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
