/*
 * Dialog click callback that calls handleStartClick on the captured HomeFragment and then logs the
 * "permission_dialog_connect_vpn" count.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import app.analysis.AnalyticsLogger;

public final class VpnPermissionClickListener implements CustomDialogFragment.ClickListener {
    public final HomeFragment fragment;

    public VpnPermissionClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick() {
        this.fragment.handleStartClick();
        String permissionTag = this.fragment.vpnPermissionTag;
        AnalyticsLogger.INSTANCE.logCount("permission_dialog_connect_vpn");
    }
}
