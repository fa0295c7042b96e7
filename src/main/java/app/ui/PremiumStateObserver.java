/*
 * Observes a Boolean and, only when it is true, decides whether to start StartupLoadCoroutine for
 * the owning activity on the main immediate dispatcher. The launch needs all of the following: the
 * pending first-foreground flag was set, the VPN reports connected, ads are enabled and
 * initialized with an interstitial available, the owner is not one of four excluded screens, and
 * this is the first time the session flag flips.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import app.home.VpnController;

import com.miderex.lightsail.AppApplication;
import com.miderex.lightsail.ads.ui.HarbourInterstitialActivity;
import com.miderex.lightsail.ads.ui.NativeMediationInterstitialActivity;
import com.miderex.lightsail.home.ui.activity.CheckConnectionActivity;
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity;

import e0.v.c.j;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

public final class PremiumStateObserver implements Observer {
  public final BaseActivity owner;

  public PremiumStateObserver(BaseActivity baseActivity) {
    this.owner = baseActivity;
  }

  @Override
  public final void onChanged(Object subscriptionActive) {
    BaseActivity baseActivity$this = this.owner;
    Boolean subscriptionActive2 = (Boolean) subscriptionActive;
    j.e(baseActivity$this, "this$0");
    if (subscriptionActive2) {
      // Double-checked creation of the shared VpnController, so observers running at the same time
      // build at most one.
      if (VpnController.instance == null) {
        synchronized (VpnController.class) {
          if (VpnController.instance == null) {
            VpnController.instance = new VpnController(null);
          }
        }
      }
      VpnController vpnController = VpnController.instance;
      j.c(vpnController);
      boolean wasBackground = vpnController.isVpnConnected();
      // compareAndSet runs before the final test, so the first true value sets the session flag
      // even if another condition then blocks the launch. Every later call gets false.
      boolean hasForeground = AppApplication.sessionActive.compareAndSet(false, true);
      // The pending flag is consumed on every check
      boolean pendingLaunchCheck = AppApplication.firstForeground;
      AppApplication.firstForeground = false;
      AdsRepository adsRepository = AdsRepository.Companion.getInstance();
      // True only when ads are not disabled, the ads repository is initialized and an interstitial
      // ad is available.
      boolean isPremium = !AdStateStore.adsDisabled && adsRepository.getInitialized().get()
              && adsRepository.hasInterstitialAd();
      // Ad and feedback screens are excluded
      boolean fromInstall = j.a(baseActivity$this.getClass(), HarbourInterstitialActivity.class)
              || j.a(baseActivity$this.getClass(), NativeMediationInterstitialActivity.class)
              || j.a(baseActivity$this.getClass(), FeedbackActivity.class)
              || j.a(baseActivity$this.getClass(), CheckConnectionActivity.class);
      // Example: if firstForeground was set, the first true value in a plain screen, with the VPN
      // connected and an interstitial ready, passes all five tests and starts the coroutine. A
      // second true value finds both flags already used and does nothing.
      if (pendingLaunchCheck && wasBackground && isPremium && !fromInstall && hasForeground) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), 0,
                (scope, continuation) -> new StartupLoadCoroutine(baseActivity$this).run(continuation), 2, null);
      }
    }
  }
}
