/*
 * Maps a Boolean LiveData value to HomeFragment.changeSpinStatus: true calls it with 2 and false
 * calls it with 3.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import androidx.lifecycle.Observer;

public final class ToggleStateObserver implements Observer {
    public final HomeFragment fragment;

    public ToggleStateObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        // Unboxing throws NullPointerException if null is emitted, so the observed source must
        // deliver only true or false.
        if (!bool.booleanValue()) {
            homeFragment.changeSpinStatus(3);
        } else {
            homeFragment.changeSpinStatus(2);
        }
    }
}
