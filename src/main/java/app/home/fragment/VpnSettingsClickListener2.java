/*
 * Dialog button action that opens the system VPN settings screen through the
 * android.settings.VPN_SETTINGS intent action, using the HomeFragment's context. It does this only
 * on API level 24 or higher; on older versions the click does nothing.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import lightsail.vpn.free.proxy.unblock.R;

public final class VpnSettingsClickListener2 implements CustomDialogFragment.ClickListener {
    public final HomeFragment fragment;
    public VpnSettingsClickListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick() {
        HomeFragment p = fragment;
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        Context context = p.requireContext();
        boolean supportVpn = Build.VERSION.SDK_INT >= 24;
        if (supportVpn) {
            String appName = context.getResources().getString(R.string.app_name);
            Intent settingsIntent = new Intent("android.settings.VPN_SETTINGS");
            context.startActivity(settingsIntent);
        }
    }
}
