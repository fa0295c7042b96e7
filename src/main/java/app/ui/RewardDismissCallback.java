/*
 * When a reward ad is dismissed, unregisters this callback from the AdInstance held in the shared
 * reference, clears that reference, and sets the owner's back-home interstitial flag to true.
 */
package app.ui;

import app.ads.AdEventAdapter;
import app.ads.AdInstance;
import kotlin.jvm.internal.Ref;


public final class RewardDismissCallback extends AdEventAdapter {
  public final Ref.ObjectRef<AdInstance> dialogRef;
  public final BaseActivity owner;

  public RewardDismissCallback(Ref.ObjectRef<AdInstance> sVar, BaseActivity baseActivity) {
    this.dialogRef = sVar;
    this.owner = baseActivity;
  }

  @Override
  public void onDismiss() {
    // The null check and the clearing below mean a second dismissal removes nothing. The flag is
    // still set to true each time.
    Object removeListener = this.dialogRef.element;
    if (removeListener != null) {
      ((AdInstance) removeListener).removeListener(this);
    }

    this.dialogRef.element = null;
    BaseActivity.getCanShowBackHomeInterstitial(this.owner).set(true);
  }
}
