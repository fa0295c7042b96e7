package app.home;

import com.miderex.lightsail.home.model.UpgradeInfo;

/**
 * Stateless, so one shared INSTANCE serves every registration.
 */
public final class UpgradeInfoObserver implements b0.q.h0_2 {
    public static final UpgradeInfoObserver INSTANCE = new UpgradeInfoObserver();

    @Override // b0.q.h0_2
    public final void a(Object obj) {
        // Intentionally does nothing with the value.
        UpgradeInfo upgradeInfo = (UpgradeInfo) obj;
    }
}
