/*
 * Click handler that opens the language screen. Each click passes the settings fragment to j.e,
 * builds an explicit Intent for LanguageActivity with the fragment's i() as the context, and hands
 * that Intent to the fragment's v0.
 */
package app.feedback.battery;

import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.slider.ui.activity.LanguageActivity;

import e0.v.c.j;

public final class LanguageClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public LanguageClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        b0.n.b.v fragment = this.settingsFragment;
        int defaultArg = SettingsFragment.DEFAULT_ARG;
        j.e(fragment, "this$0");
        fragment.v0(new Intent(fragment.i(), LanguageActivity.class));
    }
}
