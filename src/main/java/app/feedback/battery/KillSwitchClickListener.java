/*
 * Acts as the button callback that OtherVpnPermissionClickListener puts on its kill switch dialog.
 * When pressed, it marks a kill switch request as pending on the SettingsFragment and stores the
 * package that held the always-on VPN slot. It then opens the system VPN settings where the API
 * level allows and logs a kill_switch analytics event.
 */
package app.feedback.battery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.analysis.AnalyticsLogger;
import app.home.fragment.CustomDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;

public final class KillSwitchClickListener implements CustomDialogFragment.ClickListener {
    public final SettingsFragment fragment;
    /**
     * Package reported as the always-on VPN app when the dialog was built; the caller passes it
     * unchecked, so it may be null or empty.
     */
    public final String packageName;

    public KillSwitchClickListener(SettingsFragment fragment, String packageName) {
        this.fragment = fragment;
        this.packageName = packageName;
    }

    @Override
    public void onClick() {
        SettingsFragment settingsFragment = this.fragment;
        settingsFragment.killSwitchPending = true;
        settingsFragment.lastAlwaysOnVpnPackage = packageName;
        Context requireContext = settingsFragment.k0();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        // The system VPN settings screen is started only on API level 24 and above. Below that
        // nothing opens, but the analytics event after this block is still logged.
        if (Build.VERSION.SDK_INT < 24 ? false : true) {
            String string = requireContext.getResources()
                                    .getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.app_name)");
            requireContext.startActivity(new Intent("android.settings.VPN_SETTINGS"));
        }
        AnalyticsLogger.INSTANCE.logBundleEvent("kill_switch", null);
    }
}
