/*
 * An ad event listener that, on dismiss, detaches itself from the ad held in the shared dialogRef,
 * clears that reference, and resets the repository's ads state.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import app.ads.AdEventAdapter;
import app.ads.AdInstance;
import app.ads.AdsRepository;
import kotlin.jvm.internal.Ref;

public final class DialogDismissResetHandler extends AdEventAdapter {
        public final Ref.ObjectRef<AdInstance> dialogRef;
        public final HomeFragment fragment;

        public DialogDismissResetHandler(Ref.ObjectRef<AdInstance> dialogRef, HomeFragment fragment) {
            super();
            this.dialogRef = dialogRef;
            this.fragment = fragment;
        }

        @Override
        public void onDismiss() {
            AdInstance adInstance = this.dialogRef.element;
            if (adInstance != null) {
                adInstance.removeListener(this);
            }
            this.dialogRef.element = null;
            // Clears the ads state to null rather than posting any new state.
            AdsRepository.Companion.getInstance().getAdsState().setValue(null);
        }
    }
