/*
 * Runnable that opens the home screen when the startup fragment still has a navigator. It casts
 * the navigator to WelcomeActivity, starts HomeActivity from it, finishes it and sets the
 * launch-redirected flag. With no navigator it does nothing.
 */
package app.startup;

import android.content.Intent;

import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.welcome.ui.activity.WelcomeActivity;

import e0.v.c.j;

public final class OpenHomeFromFragmentRunnable implements Runnable {

    public final StartupFragment fragment;

    public OpenHomeFromFragmentRunnable(StartupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StartupFragment fragment = this.fragment;
        j.e(fragment, "this$0");

        StartupFragment.Navigator listener = fragment.listener;

        if (listener != null) {
            // Any navigator that is not a WelcomeActivity makes this cast throw
            // ClassCastException.
            WelcomeActivity activity = (WelcomeActivity) listener;
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
            WelcomeActivity.Companion.setLaunchRedirected(true);
            activity.getTAG();
        }
    }


}
