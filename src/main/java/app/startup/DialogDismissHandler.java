/*
 * Reacts to a startup ad being dismissed. It detaches itself from the ad held in the shared
 * reference, clears that reference, and posts a switch to the home screen to the main thread.
 */
package app.startup;

import android.os.Handler;
import android.os.Looper;

import app.ads.AdEventAdapter;
import app.ads.AdInstance;
import kotlin.jvm.internal.Ref;


public final class DialogDismissHandler extends AdEventAdapter {

    public final Ref.ObjectRef<AdInstance> dialogRef;
    public final StartupFragment fragment;

    public DialogDismissHandler(Ref.ObjectRef<AdInstance> dialogRef, StartupFragment fragment) {
        this.dialogRef = dialogRef;
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        AdInstance ad = dialogRef.element;
        if (ad != null) {
            ad.removeListener(this);
        }
        dialogRef.element = null;

        // Posting to the main looper runs the navigation on the UI thread after this callback
        // returns.
        Handler handler = new Handler(Looper.getMainLooper());
        StartupFragment startupFragment = fragment;
        handler.post(new OpenHomeFromFragmentRunnable(startupFragment));
    }
}
