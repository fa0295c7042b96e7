/*
 * When run, asks the HomeFragment hosting the StartView3 to confirm stopping, but only when the
 * view has a listener set.
 */
package app.widget.anim;

import androidx.fragment.app.FragmentManager;

import app.home.ui.fragment.HomeFragment;

import com.miderex.lightsail.widget.StartView3;

public final class StartCallbackRunnable implements Runnable {
    public final StartView3 view;

    public StartCallbackRunnable(StartView3 startView3) {
        this.view = startView3;
    }

    @Override
    public final void run() {
        StartView3 startView3 = this.view;
        int i = StartView3.DEFAULT_STATE;
        StartView3.StartViewListener startViewListener = startView3.listener;
        if (startViewListener != null) {
            // The listener is HomeFragment's; the fragment is the one hosting this view.
            HomeFragment homeFragment = FragmentManager.findFragment(startView3);
            // findFragment throws IllegalStateException when the view is not inside a fragment,
            // and the result must be a HomeFragment for this assignment to succeed.
            homeFragment.userConfirmStop(startView3);
        }
    }
}
