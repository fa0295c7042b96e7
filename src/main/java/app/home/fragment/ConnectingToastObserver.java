/*
 * Reacts to every emission, whatever its value, by telling the user that a connection is in
 * progress and then updating the connect request flag. The toast runs as a coroutine on the main
 * dispatcher in GlobalScope. Its Job is kept in the shared Jobs.job so that later emissions can
 * see whether a toast is still showing. VpnController is a process-wide instance created on first
 * use, and its connection state decides whether the view model's connectRequested is reset.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;

import app.ads.CoroutineUtils;
import app.home.HomeToastCoroutineKt;
import app.home.Jobs;
import app.home.VpnController;

import e0.v.c.j;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import androidx.lifecycle.Observer;

public final class ConnectingToastObserver implements Observer {
    public final HomeFragment fragment;

    public ConnectingToastObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        float f = HomeFragment.startOffsetX;
        j.e(this.fragment, "this$0");
        // requireContext() throws if the fragment is not attached, so this observer must only fire
        // while the fragment is attached.
        Context context = this.fragment.requireContext();
        j.d(context, "requireContext()");
        j.e(context, "context");
        j.e("connecting, try again later", "text");
        Job job = Jobs.job;
        boolean running = false;
        // A null Job, as on the first emission, counts as not running; a finished toast Job has
        // isActive() false, so a new toast is launched.
        if (job != null && job.isActive()) {
            running = true;
        }
        // Only start a new toast when the previous one is no longer active
        if (!running) {
            GlobalScope scope = GlobalScope.INSTANCE;
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            Jobs.job = CoroutineUtils.launch$default(scope, Dispatchers.getMain(), 0, (toastScope, cont) -> HomeToastCoroutineKt.showToast(context, "connecting, try again later", cont), 2, null);
        }
        // Lazily create the shared controller
        if (VpnController.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a controller.
            synchronized (VpnController.class) {
                if (VpnController.instance == null) {
                    VpnController.instance = new VpnController(null);
                }
            }
        }
        VpnController vpnController = VpnController.instance;
        j.c(vpnController);
        // connectRequested is cleared only when already connected; otherwise it keeps its value.
        if (vpnController.isVpnConnected()) {
            this.fragment.getViewModel().connectRequested.getAndSet(false);
        }
    }
}
