/*
 * Click handler on the settings screen that closes it. When the shared VpnController reports a
 * connected VPN, it first asks AdsRepository to show an ad. The controller singleton is created on
 * first use with double-checked locking, so callers end up sharing one instance.
 */
package app.redeem.listeners;

import android.app.Activity;
import android.view.View;

import app.ads.AdsRepository;
import app.home.VpnController;

import com.miderex.lightsail.slider.ui.activity.SettingsActivity;

import e0.v.c.j;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        j.e(activity, "this$0");
        // Lazily create the shared controller instance.
        if (VpnController.instance == null) {
            synchronized (VpnController.class) {
                // Checked again inside the lock so that two threads which both passed the outer
                // check do not each create a controller.
                if (VpnController.instance == null) {
                    VpnController.instance = new VpnController(null);
                }
            }
        }
        VpnController vpnController = VpnController.instance;
        j.c(vpnController);
        // The activity finishes in both branches; only a connected VPN adds the showAd call, here
        // with 17 as its second argument.
        if (!vpnController.isVpnConnected()) {
            activity.finish();
        } else {
            AdsRepository.Companion.getInstance().showAd(null, 17);
            activity.finish();
        }
    }
}
