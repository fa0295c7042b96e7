package lightsail.vpn.free.proxy.unblock;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/**
 * For tests: lets the main looper and the app's background threads run (50 ms at least) until a
 * condition holds, 10 s (or the given seconds) at most.
 */
public final class Idle {
    public static boolean until(BooleanSupplier done) {
        return until(done, 10);
    }

    public static boolean until(BooleanSupplier done, int seconds) {
        for (int i = 0; i < seconds * 20 && (i == 0 || !done.getAsBoolean()); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }
}
