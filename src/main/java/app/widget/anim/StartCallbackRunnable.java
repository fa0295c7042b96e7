package app.widget.anim;

import app.home.fragment.HomeFragment;
import app.home.fragment.HomeFragment.BoostFragmentStateCallback;

import com.miderex.lightsail.widget.StartView3;

/**
 * Asks the home fragment to confirm stopping. Without a listener nothing happens.
 */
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
            // The cast requires the listener to be a BoostFragmentStateCallback; any other
            // implementation throws ClassCastException.
            BoostFragmentStateCallback boostFragmentStateCallback = (BoostFragmentStateCallback) startViewListener;
            HomeFragment homeFragment = boostFragmentStateCallback.homeFragment;
            float f = HomeFragment.startOffsetX;
            homeFragment.userConfirmStop(startView3);
        }
    }
}
