package app.ads;

public final class AdLoadListener extends AdEventAdapter {
  public final e0.v.c.q loadedCode;

  public final e0.v.c.s<AdInstance> adRef;

  public AdLoadListener(e0.v.c.q loadedCode, e0.v.c.s<AdInstance> adRef) {
    this.loadedCode = loadedCode;
    this.adRef = adRef;
  }

  /**
   * Stores the failure code, then detaches from the ad. If no ad is set yet, it stays attached.
   */
  @Override
  public void onFailed(int code) {
    loadedCode.a = code;
    AdInstance ad =  adRef.a;
    if (ad != null) {
      ad.removeListener(this);
    }
  }
}
