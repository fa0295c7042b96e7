/*
 * Creates a new Android Handler on each invoke. Kind 0 binds it to the looper of the HandlerThread
 * held lazily by AdStateStore, and kind 1 binds it to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.datasource.AdStateStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerProvider extends Lambda implements Function0 {

    public static final HandlerProvider BACKGROUND = new HandlerProvider(0);
    public static final HandlerProvider MAIN = new HandlerProvider(1);

    public final int kind;

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                // HandlerThread.getLooper returns null when the thread has not been started, so
                // that thread must already be running for this Handler to be made.
                Looper looper = ((HandlerThread) AdStateStore.INSTANCE.getTimerDispatcherLazy().getValue()).getLooper();
                return new Handler(looper);
            }
            case 1: {
                Looper mainLooper = Looper.getMainLooper();
                return new Handler(mainLooper);
            }
            default:
                throw null;
        }
    }

    public HandlerProvider(int kind) {
        super(0);
        this.kind = kind;
    }

}
