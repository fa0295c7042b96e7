/*
 * The listener is read when the runnable runs, not when it is created, so whatever listener the
 * view holds at that moment receives the call.
 */
package app.widget.anim;

import com.miderex.lightsail.widget.StartView3;

/**
 * Tells the listener the start finished. Without a listener nothing happens.
 */
public final class StartCompleteRunnable implements Runnable {
    public final StartView3 view;

    public StartCompleteRunnable(StartView3 startView3) {
        this.view = startView3;
    }

    @Override
    public final void run() {
        StartView3 startView3 = this.view;
        int i = StartView3.DEFAULT_STATE;
        StartView3.StartViewListener startViewListener = startView3.listener;
        if (startViewListener != null) {
            startViewListener.onStartComplete();
        }
    }
}
