package app.widget.anim;

import app.home.VpnController;

import com.miderex.lightsail.widget.StartView3;

/**
 * The tap on the start button, once its press has played back, while the view has a listener:
 * StartViewTap checks for the premium dialog, else connects.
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
            StartViewTapKt.onStartTap(startView32, vpnController);
        }
    }
}
