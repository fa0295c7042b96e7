/*
 * Ad listener that acts when the ad closes. It resets the home screen's button and ad area through
 * RemoveAdsContinuation, marks adDismissed true, and detaches itself from the fragment's
 * pendingTask.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import app.ads.AdEventAdapter;
import app.ads.AdInstance;
import app.ads.CoroutineUtils;
import com.miderex.lightsail.widget.StartView3;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class VpnDismissListener extends AdEventAdapter {
    public final HomeFragment fragment;
    public final StartView3 startView;

    public VpnDismissListener(HomeFragment homeFragment, StartView3 startView3) {
        this.fragment = homeFragment;
        this.startView = startView3;
    }

    @Override
    public void onDismiss() {
        HomeFragment homeFragment = this.fragment;
        float f = HomeFragment.startOffsetX;
        CoroutineScope scope = b0.i.b.k.J(homeFragment.getViewModel());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Main immediate runs the reset without another dispatch when onDismiss is already on the
        // main thread.
        CoroutineUtils.launch(scope, Dispatchers.getMain().getImmediate(), 0, new RemoveAdsContinuation(this.startView, this.fragment, null), 2, null);
        // LiveData.setValue must run on the main thread, so onDismiss has to be called there.
        this.fragment.getViewModel().adDismissed.setValue(Boolean.TRUE);
        AdInstance adInstance = this.fragment.pendingTask;
        if (adInstance != null) {
            // The listener is removed before pendingTask is cleared; clearing the field first
            // would lose the reference needed to detach.
            adInstance.removeListener(this);
        }
        this.fragment.pendingTask = null;
    }
}
