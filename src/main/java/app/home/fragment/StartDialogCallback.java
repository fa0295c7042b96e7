/*
 * Dialog button callback that reports a stop result of false to the start view and then requests
 * an ad from the view model's repository. It stores the returned instance in pendingTask, and a
 * HomeDismissListener clears that field when the ad is dismissed.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import com.miderex.lightsail.widget.StartView3;
import app.ads.AdsRepository;

public final class StartDialogCallback
    implements CustomDialogFragment.ClickListener {

        public final StartView3 startView;
        public final HomeFragment fragment;

        public StartDialogCallback(StartView3 startView, HomeFragment fragment) {
            this.startView = startView;
            this.fragment = fragment;
        }

        @Override
        public void onClick() {
            startView.onStopResult(false);
            HomeFragment homeFragment = this.fragment;
            HomeDismissListener listener = new HomeDismissListener(homeFragment);
            homeFragment.pendingTask = homeFragment.getViewModel().adsRepository.fetchAd(listener, 4);
        }
}
