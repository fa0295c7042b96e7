/*
 * Starts the pressed2ConnectingAnim animator of the StartView3 it holds whenever it runs, so the
 * animation starts at whatever moment the Runnable is run.
 */
package app.widget.anim;

import com.miderex.lightsail.widget.StartView3;

public final class StartAnimRunnable implements Runnable {
    public final StartView3 startView;

    public StartAnimRunnable(StartView3 startView3) {
        this.startView = startView3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StartView3 startView3 = this.startView;
        int i = StartView3.DEFAULT_STATE;
        e0.v.c.j.e(startView3, "this$0");
        startView3.pressed2ConnectingAnim.start();
    }
}
