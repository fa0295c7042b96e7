/*
 * Closes the activity hosting an InviteFriendsFragment when the view is clicked. It first reads
 * the shared VpnController, creating it on demand under a class-level lock. It also asks
 * AdsRepository for an ad, without a callback, when that controller reports a connected VPN.
 */
package app.feedback.battery;

import android.app.Activity;
import android.view.View;

import app.ads.AdsRepository;
import app.home.VpnController;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final InviteFriendsFragment fragment;

    public DismissClickListener(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        InviteFriendsFragment this$0 = this.fragment;
        int defaultPosition = InviteFriendsFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Lazily creates the shared controller
        if (VpnController.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building their own controller and overwriting the shared instance.
            synchronized (VpnController.class) {
                if (VpnController.instance == null) {
                    VpnController.instance = new VpnController(null);
                }
            }
        }
        VpnController vpnController = VpnController.instance;
        Intrinsics.checkNotNull(vpnController);
        Activity activity;
        // Both branches finish the activity returned by f() when it is non-null. Only the
        // connected branch also calls fetchAdNoCallback, with a null first argument and 18.
        if (vpnController.isVpnConnected()) {
            AdsRepository.Companion.getInstance().fetchAdNoCallback(null, 18);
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
