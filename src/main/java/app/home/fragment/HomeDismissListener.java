/*
 * Ad listener that, when the ad is dismissed, detaches itself from the fragment's pending ad and
 * clears pendingTask, so the next fetch in StartDialogCallback starts from an empty slot.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import app.ads.AdEventAdapter;
import app.ads.AdInstance;

public final class HomeDismissListener
extends AdEventAdapter {

    public final HomeFragment fragment;

    public HomeDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        AdInstance task = fragment.pendingTask;
        if (task != null) {
            task.removeListener(this);
        }

        fragment.pendingTask = null;
    }
}
