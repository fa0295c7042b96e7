/*
 * Forwards each dismissal of a dialog to the owning BaseDialogFragment's onDismiss, passing the
 * same DialogInterface on.
 */
package app.ui;

import android.content.DialogInterface;

public final class InterstitialDismissListener implements DialogInterface.OnDismissListener {
  public final BaseDialogFragment owner;

  public InterstitialDismissListener(BaseDialogFragment baseDialogFragment) {
    this.owner = baseDialogFragment;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    this.owner.onDismiss(dialogInterface);
  }
}
