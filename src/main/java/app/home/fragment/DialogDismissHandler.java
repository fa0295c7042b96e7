/*
 * An ad event listener for the home screen. When the ad is dismissed, it detaches itself from the
 * ad in the shared dialogRef, clears that reference, and updates the home view model's adShowing
 * and adDismissed.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import app.ads.AdEventAdapter;
import app.ads.AdInstance;
import kotlin.jvm.internal.Ref;

public final class DialogDismissHandler extends AdEventAdapter {
        public final Ref.ObjectRef<AdInstance> dialogRef;
        public final HomeFragment fragment;

        public DialogDismissHandler(Ref.ObjectRef<AdInstance> dialogRef, HomeFragment fragment) {
            super();
            this.dialogRef = dialogRef;
            this.fragment = fragment;
        }

        @Override
        public void onDismiss() {
            // The listener removes itself and nulls the shared reference, so a later dismiss call
            // does not remove from an ad that has already been released. The creator of dialogRef
            // also sees the ad as gone.
            AdInstance adInstance = this.dialogRef.element;
            if (adInstance != null) {
                adInstance.removeListener(this);
            }
            this.dialogRef.element = null;
            HomeFragment fragment = this.fragment;
            // adShowing is cleared before adDismissed changes, so anything reacting to adDismissed
            // already sees adShowing as false.
            fragment.getViewModel().adShowing.getAndSet(false);
            this.fragment.getViewModel().adDismissed.setValue(Boolean.TRUE);
        }
    }
