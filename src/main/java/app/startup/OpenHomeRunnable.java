/*
 * Runnable that opens HomeActivity through the startup fragment's navigator, which it casts to
 * WelcomeActivity. It then finishes that activity and sets the launch-redirected flag, and it does
 * nothing when the navigator is null.
 */
package app.startup;

import android.content.Intent;

import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.welcome.ui.activity.WelcomeActivity;

public final class OpenHomeRunnable implements Runnable {

    public final StartupFragment fragment;

    public OpenHomeRunnable(StartupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The navigator is read when the runnable runs, not when it is built.
        StartupFragment.Navigator listener = fragment.listener;

        if (listener != null) {
            WelcomeActivity activity = (WelcomeActivity) listener;
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
            WelcomeActivity.Companion.setLaunchRedirected(true);
            activity.getTAG();
        }
    }
}
