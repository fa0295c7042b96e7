package app.home.fragment;

import android.content.Context;

import app.ads.CoroutineUtils;
import app.home.HomeToastCoroutine;
import app.home.Jobs;
import app.home.VpnController;

import e0.v.c.j;

public final class ConnectingToastObserver implements b0.q.h0_2 {
    public final HomeFragment fragment;

    public ConnectingToastObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void a(Object obj) {
        Boolean bool = (Boolean) obj;
        float f = HomeFragment.startOffsetX;
        j.e(this.fragment, "this$0");
        Context context = this.fragment.k0();
        j.d(context, "requireContext()");
        j.e(context, "context");
        j.e("connecting, try again later", "text");
        f0.a.s1 job = Jobs.job;
        boolean running = false;
        if (job != null && job.a()) {
            running = true;
        }
        // Only start a new toast when the previous one is no longer active
        if (!running) {
            f0.a.k1 scope = f0.a.k1.a;
            f0.a.g0_2 dispatcher = f0.a.u0.a;
            // The job is stored so the next value sees it running and skips launching another.
            Jobs.job = CoroutineUtils.launch$default(scope, f0.a.g3.s.b, 0, new HomeToastCoroutine(context, "connecting, try again later", null), 2, null);
        }
        // Lazily create the shared controller
        if (VpnController.instance == null) {
            synchronized (VpnController.class) {
                // The second check inside the lock keeps two threads from each creating an
                // instance.
                if (VpnController.instance == null) {
                    VpnController.instance = new VpnController(null);
                }
            }
        }
        VpnController vpnController = VpnController.instance;
        j.c(vpnController);
        // pendingConnect is cleared only when already connected; otherwise it keeps its value.
        if (vpnController.isVpnConnected()) {
            this.fragment.getViewModel().pendingConnect.getAndSet(false);
        }
    }
}
