/*
 * Observer of a Boolean that calls updateHomeBanner(true) on the home fragment when the value is
 * true; false leaves the banner as it is.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import androidx.lifecycle.Observer;

public final class ShowOnTrueObserver
implements Observer {

    public final HomeFragment fragment;

    public ShowOnTrueObserver(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment homeFragment = this.fragment;
        Boolean show = (Boolean) value;

        if (show) {
            homeFragment.updateHomeBanner(true);

        }
    }
}
