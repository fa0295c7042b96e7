/*
 * Destroys an AdMob banner once its view is detached from the window, then unregisters itself so
 * this registration destroys the banner at most once.
 */
package app.ads;

import android.view.View;

public final class BannerDetachListener implements View.OnAttachStateChangeListener {
  public final AdmobBannerAd bannerAd;

  public BannerDetachListener(AdmobBannerAd adMobBannerAd) {
    this.bannerAd = adMobBannerAd;
  }

  @Override
  public void onViewAttachedToWindow(View view) {

  }

  @Override
  public void onViewDetachedFromWindow(View view) {
    bannerAd.destroy();

    if (view != null) {
      view.removeOnAttachStateChangeListener(this);
    }

  }
}
