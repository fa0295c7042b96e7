/*
 * Closes the activity hosting an AboutUsFragment when the exit view is clicked. When the shared
 * VpnController reports a connected VPN, it first requests an ad from AdsRepository without a
 * callback. The controller is created lazily with double-checked locking.
 */
package app.feedback.battery;

import android.app.Activity;
import android.view.View;

import app.ads.AdsRepository;
import app.home.VpnController;

import kotlin.jvm.internal.Intrinsics;

public final class ExitClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;

    public ExitClickListener(AboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AboutUsFragment this$0 = this.fragment;
        int initialValue = AboutUsFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Lazily creates the shared controller
        if (VpnController.instance == null) {
            // Inside the lock the instance is tested again, so only the first thread to get there
            // constructs the controller.
            synchronized (VpnController.class) {
                if (VpnController.instance == null) {
                    VpnController.instance = new VpnController(null);
                }
            }
        }
        VpnController vpnController = VpnController.instance;
        Intrinsics.checkNotNull(vpnController);
        Activity activity;
        // Whichever way this test goes, the activity from f() is finished if it is non-null; the
        // connected case also calls fetchAdNoCallback with null and 16.
        if (vpnController.isVpnConnected()) {
            AdsRepository.Companion.getInstance().fetchAdNoCallback(null, 16);
            activity = this$0.f();
            if (activity != null) {
                activity.finish();
            }
        } else {
            activity = this$0.f();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
