/*
 * Whenever a non-null boolean arrives, true or false, clears the HomeFragment's connection
 * description by passing null to updateConnectionDescription. A null emission is ignored.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

public final class NullResetObserver implements androidx.lifecycle.Observer {
    public final HomeFragment fragment;
    public NullResetObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Object object) {
        Boolean resetFlag = (Boolean) object;
        if (resetFlag != null) {
            fragment.updateConnectionDescription(null);
        }
    }
}
