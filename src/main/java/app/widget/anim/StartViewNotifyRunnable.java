package app.widget.anim;

import app.home.VpnController;

import com.miderex.lightsail.widget.StartView3;

/**
 * Tells the shared VpnController that the start view stopped, but only while the view has a
 * listener.
 */
public final class StartViewNotifyRunnable implements Runnable {
    public final StartView3 startView;

    public StartViewNotifyRunnable(StartView3 startView3) {
        this.startView = startView3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StartView3 startView3 = this.startView;
        int i = StartView3.DEFAULT_STATE;
        e0.v.c.j.e(startView3, "this$0");
        if (startView3.listener != null) {
            StartView3 startView32 = this.startView;
            e0.v.c.j.e(startView32, "callback");
            // lazily create the shared controller
            if (VpnController.instance == null) {
                synchronized (VpnController.class) {
                    // Checked a second time inside the lock, so two threads that both saw null
                    // create only one instance.
                    if (VpnController.instance == null) {
                        VpnController.instance = new VpnController(null);
                    }
                }
            }
            VpnController vpnController = VpnController.instance;
            vpnController.stoppedLiveData.postValue(Boolean.TRUE);
        }
    }
}
