package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import app.ads.AdInstance;
import app.ads.CoroutineUtils;
import androidx.lifecycle.Observer;

/**
 * Every emitted AdInstance launches a new AdsLayoutUpdate in the scope J builds from the
 * view model. Repeated emissions are not filtered.
 */
public final class ConnectionStateObserver implements Observer {
    public final HomeFragment fragment;

    public ConnectionStateObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        AdInstance adInstance = (AdInstance) obj;
        float f = HomeFragment.startOffsetX;
        e0.v.c.j.e(homeFragment, "this$0");
        CoroutineUtils.launch(b0.i.b.k.J(homeFragment.getViewModel()), null, 0, new AdsLayoutUpdate(adInstance, homeFragment, null), 3, null);
    }
}
