/*
 * Failure listener that writes the error code into a shared IntRef and detaches itself from the ad
 * held in adRef, so the code that created the refs can read the failure code afterwards.
 */
package app.ads;

import kotlin.jvm.internal.Ref;

public final class AdLoadListener extends AdEventAdapter {
  public final Ref.IntRef loadedCode;

  public final Ref.ObjectRef<AdInstance> adRef;

  public AdLoadListener(Ref.IntRef loadedCode, Ref.ObjectRef<AdInstance> adRef) {
    this.loadedCode = loadedCode;
    this.adRef = adRef;
  }

  @Override
  public void onFailed(int code) {
    loadedCode.element = code;
    AdInstance ad =  adRef.element;
    if (ad != null) {
      ad.removeListener(this);
    }
  }
}
