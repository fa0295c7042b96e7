/*
 * Forwards each UpgradeInfo value to an UpgradePromptAction coroutine launched in a scope derived
 * from HomeFragment's view model, so the observer callback itself only starts the work. The value
 * is cast and passed on unchecked.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import app.ads.CoroutineUtils;

import androidx.lifecycle.Observer;

import com.miderex.lightsail.home.model.UpgradeInfo;

public final class UpgradeObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        float f = HomeFragment.startOffsetX;
        CoroutineUtils.launch(b0.i.b.k.J(homeFragment.getViewModel()), null, 0, new UpgradePromptAction(this.fragment, (UpgradeInfo) obj, null), 3, null);
    }

    public UpgradeObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
