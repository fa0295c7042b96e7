/*
 * Helpers for Android's always-on VPN. One checks for API 24 or later, one opens the system VPN
 * settings with an optional long toast naming the app, and one reads which package is set as the
 * always-on VPN from secure settings.
 */
package app.vpnsettings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import e0.v.c.j;

import lightsail.vpn.free.proxy.unblock.R;

/**
 * Reveal VPN settings to help user setup always-on VPN feature.
 */
public abstract class VpnSettings {
    public static final void openVpnSettings(Context context, boolean showToast) {
        j.e(context, "context");
        // Below API 24 nothing happens, and no toast is shown either.
        if (isAlwaysOnSupported()) {
            String appName = context.getResources().getString(R.string.app_name);
            j.d(appName, "context.resources.getString(R.string.app_name)");
            if (showToast) {
                // 1 is Toast.LENGTH_LONG, and the text spells out the menu path with the app's
                // name.
                Toast.makeText(context, "VPN Settings -> " + appName + " -> Always-On VPN", 1).show();
            }
            context.startActivity(new Intent("android.settings.VPN_SETTINGS"));
        }
    }

    public static final boolean isAlwaysOnSupported() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static final String getAlwaysOnVpnApp(Context context) {
        j.e(context, "context");
        if (isAlwaysOnSupported()) {
            // Returns whatever the secure setting holds, which may be null when no always-on app
            // is set.
            return Settings.Secure.getString(
                context.getApplicationContext().getContentResolver(),
                "always_on_vpn_app");
        }
        return null;
    }
}
