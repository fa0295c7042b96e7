/*
 * Click handler that closes the location activity, first making sure the shared VpnController
 * singleton exists. When that controller reports a connected VPN it also asks AdsRepository to
 * fetch an ad before finishing; otherwise it finishes at once.
 */
package app.location.activity.coroutine;

import android.app.Activity;
import android.view.View;

import app.ads.AdsRepository;
import app.home.VpnController;

import com.miderex.lightsail.location.ui.activity.LocationActivity;

public final class CloseActivityListener implements View.OnClickListener {

    public final LocationActivity activity;

    public CloseActivityListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Activity this$0 = this.activity;
        int i = LocationActivity.defaultPageIndex;
        // Lazily create the shared controller (double-checked locking)
        if (VpnController.instance == null) {
            synchronized (VpnController.class) {
                if (VpnController.instance == null) {
                    VpnController.instance = new VpnController(null);
                }
            }
        }
        VpnController vpnController = VpnController.instance;
        // Both branches end in finish(); the connection state only decides whether fetchAd(null,
        // 12) runs first.
        if (!vpnController.isVpnConnected()) {
            this$0.finish();
            return;
        }
        AdsRepository.Companion.getInstance().fetchAd(null, 12);
        this$0.finish();
    }
}
