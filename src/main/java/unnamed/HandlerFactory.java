/*
 * Builds a new android.os.Handler on each invocation as a zero-argument Kotlin function: mode 0
 * (BACKGROUND) binds it to the looper of PremiumTimeTracker.INSTANCE.getThread2(), and mode 1
 * (MAIN) binds it to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import app.location.store.PremiumTimeTracker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerFactory extends Lambda implements Function0 {
    public static final HandlerFactory BACKGROUND = new HandlerFactory(0);
    public static final HandlerFactory MAIN = new HandlerFactory(1);
    public final int mode;

    public HandlerFactory(int mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return new Handler(PremiumTimeTracker.INSTANCE.getThread2().getLooper());
            case 1:
                return new Handler(Looper.getMainLooper());
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }
}
