/*
 * Confirms a stop from a dialog button. It clears the ads-requested flag and posts a pause
 * animation to the start button. It then requests an ad whose dismissal is handled by
 * VpnDismissListener, and finally puts the button back and tells its listener that a stop was
 * clicked.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import app.ads.AdsRepository;
import app.widget.anim.StartViewPauseTask;
import com.miderex.lightsail.widget.StartView3;

public final class ConnectActionCallback implements CustomDialogFragment.ClickListener {
    public final StartView3 startView;
    public final HomeFragment fragment;

    public ConnectActionCallback(StartView3 startView3, HomeFragment homeFragment) {
        this.startView = startView3;
        this.fragment = homeFragment;
    }

    @Override
    public void onClick() {
        // The flag is cleared before the new ad request below, whatever its previous value was.
        AdsRepository.Companion.getInstance().getAdsRequested().getAndSet(false);
        StartView3 startView3 = this.startView;
        // View.post queues the pause on the view's message queue, so it runs after this click
        // handler returns.
        startView3.post(new StartViewPauseTask(startView3));
        HomeFragment homeFragment = this.fragment;
        VpnDismissListener vpnDismissListener = new VpnDismissListener(homeFragment, this.startView);
        float f = HomeFragment.startOffsetX;
        // The returned ad is kept in pendingTask so VpnDismissListener.onDismiss can later detach
        // itself from it and null the field.
        homeFragment.pendingTask = homeFragment.getViewModel().adsRepository.fetchAd(vpnDismissListener, 4);
        // The stop itself, as the cancel (StartDialogCallback) keeps the connection: the button
        // goes back to start and the listener stops the VPN.
        startView3.onStopResult(true);
        StartView3.StartViewListener listener = startView3.listener;
        if (listener != null) {
            listener.onStopClick();
        }
    }
}
