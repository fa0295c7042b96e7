/*
 * Handles a click on the kill switch toggle in SettingsFragment. With no VPN connection it only
 * shows TurnOnNotificationDialog. Otherwise it flips the fragment's vpnEnabled flag and saves it
 * to AdStateStore. It then asks the lazily created VpnController to refresh its status before the
 * fragment refreshes its notification state.
 */
package app.feedback.battery;

import android.content.Context;
import android.view.View;

import app.datasource.AdStateStore;
import app.home.VpnController;

import kotlin.jvm.internal.Intrinsics;

public final class KillSwitchToggleListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public KillSwitchToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SettingsFragment this$0 = this.fragment;
        int defaultArg = SettingsFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // When vpnConnected is false the flag is left unchanged, and the dialog is shown through
        // the fragment's h() under TurnOnNotificationDialog.TAG.
        if (!this$0.vpnConnected) {
            TurnOnNotificationDialog turnOnNotificationDialog = TurnOnNotificationDialog.companion;
            new TurnOnNotificationDialog().C0(this$0.h(), TurnOnNotificationDialog.TAG);
        } else {
            // vpnEnabled is a boxed Boolean; checkNotNull throws if it was never set, so the
            // fragment must fill it before a connected click reaches this branch.
            Boolean bool = this$0.vpnEnabled;
            Intrinsics.checkNotNull(bool);
            this$0.vpnEnabled = !bool;
            AdStateStore adStateStore = AdStateStore.INSTANCE;
            Boolean bool2 = this$0.vpnEnabled;
            Intrinsics.checkNotNull(bool2);
            // The flipped value goes to setAdsSwitch; for example, true on the fragment becomes
            // false both there and in AdStateStore.
            adStateStore.setAdsSwitch(bool2);
            // Lazily creates the shared controller
            if (VpnController.instance == null) {
                // Double-checked creation: only the thread that still sees null inside the lock
                // builds the shared controller.
                synchronized (VpnController.class) {
                    if (VpnController.instance == null) {
                        VpnController.instance = new VpnController(null);
                    }
                }
            }
            VpnController instance = VpnController.instance;
            Intrinsics.checkNotNull(instance);
            Context requireContext = this$0.k0();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // refreshStatus gets the fragment's context, and refreshNotificationState runs after
            // it, so the controller has been refreshed before the fragment updates.
            instance.refreshStatus(requireContext);
            this$0.refreshNotificationState();
        }
    }
}
