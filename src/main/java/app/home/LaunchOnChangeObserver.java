/*
 * An observer that builds an UpgradePollCoroutine from each Boolean it receives and the
 * UpgradeRepository. It then passes that coroutine to CoroutineUtils.launch on GlobalScope with
 * the IO dispatcher.
 */
package app.home;

import app.ads.CoroutineUtils;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import androidx.lifecycle.Observer;

public final class LaunchOnChangeObserver implements Observer {

    public final UpgradeRepository repository;

    public LaunchOnChangeObserver(UpgradeRepository upgradeRepository) {
        this.repository = upgradeRepository;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // GlobalScope is tied to no lifecycle, so a launched poll is not cancelled when the
        // observer's owner goes away.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new UpgradePollCoroutine(bool, this.repository, null), 2, null);
    }
}
