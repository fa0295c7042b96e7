package app.home.fragment;

import app.ads.AdEventAdapter;
import app.ads.AdInstance;
import app.ads.AdsRepository;

/**
 * Runs when the ad is dismissed. It detaches itself, clears the shared reference and sets loadedAd
 * to null so it no longer holds an ad.
 */
public final class DialogDismissResetHandler extends AdEventAdapter {
        public final e0.v.c.s<AdInstance> dialogRef;
        public final HomeFragment fragment;

        public DialogDismissResetHandler(e0.v.c.s<AdInstance> dialogRef, HomeFragment fragment) {
            super();
            this.dialogRef = dialogRef;
            this.fragment = fragment;
        }

        @Override
        public void onDismiss() {
            AdInstance adInstance = this.dialogRef.a;
            if (adInstance != null) {
                adInstance.removeListener(this);
            }
            this.dialogRef.a = null;
            AdsRepository.Companion.getInstance().loadedAd.k(null);
        }
    }
