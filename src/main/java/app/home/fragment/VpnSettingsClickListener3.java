/*
 * Dialog click handler that opens the system VPN settings screen from the home fragment's context.
 * The screen is started only on API 24 and later; on older versions the click does nothing.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import lightsail.vpn.free.proxy.unblock.R;

public final class VpnSettingsClickListener3 implements CustomDialogFragment.ClickListener {
    public final HomeFragment fragment;

    public VpnSettingsClickListener3(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // requireContext throws when the fragment has no context, so a click after detach fails
        // instead of being skipped.
        Context context = fragment.requireContext();
        e0.v.c.j.d(context, "requireContext()");
        boolean supported = false;
        e0.v.c.j.e(context, "context");
        // For example, SDK_INT 23 leaves supported false, and nothing is started.
        if (Build.VERSION.SDK_INT >= 24) {
            supported = true;
        }
        if (supported) {
            String appName = context.getResources().getString(R.string.app_name);
            e0.v.c.j.d(appName, "context.resources.getString(R.string.app_name)");
            // A plain action intent with no extras or flags, started from the fragment's context.
            context.startActivity(new Intent("android.settings.VPN_SETTINGS"));
        }
    }
}
