/*
 * Dialog callback whose outcome is chosen by connectNow. When it is false, it opens
 * LocationActivity for a result. When it is true, it drives the start button as if it had been
 * tapped: it moves the button to state 3 and fires the released and connect callbacks.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.miderex.lightsail.location.ui.activity.LocationActivity;
import com.miderex.lightsail.widget.StartView3;

import java.util.Objects;

public final class LocationActionCallback implements CustomDialogFragment.ClickListener {
    public final boolean connectNow;
    public final HomeFragment fragment;
    public final StartView3 startView;

    /**
     * startView is only read when connectNow is true, so the other path never touches it.
     */
    public LocationActionCallback(boolean z, HomeFragment homeFragment, StartView3 startView3) {
        this.connectNow = z;
        this.fragment = homeFragment;
        this.startView = startView3;
    }

    @Override
    public void onClick() {
        boolean z = this.connectNow;
        if (!z) {
            ComponentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                // Nothing opens when the fragment has no activity, and no error is raised. The
                // result comes back to that activity with request code 2.
                activity.startActivityForResult(new Intent(this.fragment.getContext(), LocationActivity.class), 2);
            }
        } else {
            StartView3 startView3 = this.startView;
            // A null startView throws NullPointerException here, before any state change or
            // listener call.
            Objects.requireNonNull(startView3);
            if (z) {
                // The button's state changes before either listener is called.
                startView3.transitionState(3);
                StartView3.StartViewListener startViewListener = startView3.listener;
                // As after a tap on the button: released first, then the connect click.
                if (startViewListener != null) {
                    startViewListener.onReleased();
                }
                StartView3.StartViewListener startViewListener2 = startView3.listener;
                // onConnectClick runs after onReleased, and the listener is read again between
                // the two calls.
                if (startViewListener2 != null) {
                    startViewListener2.onConnectClick();
                }
            }
        }
    }
}
