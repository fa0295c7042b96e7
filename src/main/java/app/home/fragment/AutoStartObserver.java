/*
 * When the observed boolean becomes true, launches a HomeConnectCoroutine for the HomeFragment in
 * a scope derived from the fragment's view model. A false value starts nothing, so each true
 * emission starts one new coroutine.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import app.ads.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;

public final class AutoStartObserver implements androidx.lifecycle.Observer {
    public final HomeFragment fragment;
    public AutoStartObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object object) {
        Boolean i = (Boolean) object;
        if (i) {
            CoroutineScope scope = b0.i.b.k.J(fragment.getViewModel());
            HomeConnectCoroutine auto = new HomeConnectCoroutine(fragment, null);
            CoroutineUtils.launch(scope, null, 0, auto, 3, null);
        }
    }
}
