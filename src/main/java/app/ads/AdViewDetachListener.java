/*
 * Closes out a native ad when its view leaves the window: each listener registered on the
 * controller gets onDismiss, then onClosed, and is then removed, after which this listener
 * unregisters itself from the view.
 */
package app.ads;

import android.view.View;

public final class AdViewDetachListener implements View.OnAttachStateChangeListener {

  public final NativeAdController nativeAd;

  public AdViewDetachListener(NativeAdController nativeAdController) {
    this.nativeAd = nativeAdController;
  }

  @Override
  public void onViewAttachedToWindow(View view) {

  }

  @Override
  public void onViewDetachedFromWindow(View view) {
    AdsRepositoryFactory companion = AdsRepository.Companion;
    String tag = AdsRepository.TAG;
    for(AdEventListener listener: nativeAd.getListeners()){
      listener.onDismiss();
      listener.onClosed(nativeAd);
      nativeAd.removeListener(listener);
    }

    if (view != null) {
      view.removeOnAttachStateChangeListener(this);
    }
  }
}
