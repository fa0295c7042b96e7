/*
 * Forwards an event from a StartView2 to its listener, with the event chosen by mode. The listener
 * is read when run executes, so a listener set or cleared after the runnable is created is the one
 * that counts, and a null listener means nothing happens. The listener must be a
 * ServerConnectCallback, or the cast fails. Modes 2 and 4 both call onStopRequested and mode 1
 * calls onConnectStart. Mode 3 launches ExitConfirmCoroutine, mode 0 raises the VPN error flag,
 * and any mode above 4 reaches throw null.
 */
package unnamed;

import com.miderex.lightsail.widget.StartView2;

import app.home.repository.VpnRepository;
import app.home.ui.fragment.ExitConfirmCoroutine;
import app.home.ui.fragment.ServerConnectCallback;
import w0.e.b.b.d.n.f;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

// Runnable that forwards a StartView2 event, selected by mode, to its listener.
public final class StartViewRunnable implements Runnable {
    public final int mode;
    public final Object owner;

    public StartViewRunnable(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            StartView2.Listener listener = ((StartView2) this.owner).listener;
                            if (listener != null) {
                                ((ServerConnectCallback) listener).onStopRequested();
                                return;
                            }
                            return;
                        }
                        throw null;
                    } else {
                        StartView2 startView = (StartView2) this.owner;
                        StartView2.Listener listener4 = startView.listener;
                        if (listener4 != null) {
                            ServerConnectCallback animationRunner = (ServerConnectCallback) listener4;
                            // Builds ExitConfirmCoroutine from the callback and the view, passing
                            // it along with GlobalScope and the main immediate dispatcher.
                            f.b(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), null, new ExitConfirmCoroutine(animationRunner, startView, null), 2, null);
                        }
                    }
                } else {
                    StartView2.Listener listener2 = ((StartView2) this.owner).listener;
                    if (listener2 != null) {
                        ((ServerConnectCallback) listener2).onStopRequested();
                    }
                }
            } else {
                StartView2.Listener listener3 = ((StartView2) this.owner).listener;
                if (listener3 != null) {
                    ((ServerConnectCallback) listener3).onConnectStart();
                }
            }
        } else {
            StartView2.Listener listener5 = ((StartView2) this.owner).listener;
            if (listener5 != null) {
                ServerConnectCallback homeFragment = (ServerConnectCallback) listener5;
                // Only the null check on the listener matters here; the flag is set through
                // VpnRepository. setValue requires the main thread, so this mode must run there.
                VpnRepository.Companion.getInstance().getVpnErrorLiveData().setValue(true);
            }
        }
    }
}
