/*
 * A stateless observer shared through INSTANCE that casts each value to UpgradeInfo; a value of
 * another type throws ClassCastException.
 */
package app.home;

import com.miderex.lightsail.home.model.UpgradeInfo;
import androidx.lifecycle.Observer;

public final class UpgradeInfoObserver implements Observer {
    public static final UpgradeInfoObserver INSTANCE = new UpgradeInfoObserver();

    @Override // Observer
    public final void onChanged(Object obj) {
        // Intentionally does nothing with the value.
        UpgradeInfo upgradeInfo = (UpgradeInfo) obj;
    }
}
