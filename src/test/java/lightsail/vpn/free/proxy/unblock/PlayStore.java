package lightsail.vpn.free.proxy.unblock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's Google Play Store, for the tests that give the device one: installed in a version the
 * install referrer client accepts, with the referrer service that client binds to. The service
 * answers, as the store does, the referrer the app was installed with.
 */
public final class PlayStore {
    private static final String PACKAGE = "com.android.vending";
    private static final String BIND_REFERRER = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    private static final ComponentName REFERRER_SERVICE =
            new ComponentName(PACKAGE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");

    private PlayStore() {
    }

    /** Installs the store; its referrer service answers referrer (a utm query) for any package it is asked about. */
    public static void install(Application host, String referrer) {
        PackageInfo store = new PackageInfo();
        store.packageName = PACKAGE;
        store.versionCode = 82_000_000;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = PACKAGE;
        ShadowPackageManager packages = shadowOf(host.getPackageManager());
        packages.installPackage(store);
        packages.addServiceIfNotPresent(REFERRER_SERVICE);
        packages.addIntentFilterForService(REFERRER_SERVICE, new IntentFilter(BIND_REFERRER));
        long installedAt = System.currentTimeMillis() / 1000;
        IGetInstallReferrerService.Stub service = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                details.putLong("referrer_click_timestamp_seconds", installedAt - 60);
                details.putLong("install_begin_timestamp_seconds", installedAt);
                return details;
            }
        };
        shadowOf(host).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND_REFERRER).setComponent(REFERRER_SERVICE), REFERRER_SERVICE, service);
    }
}
