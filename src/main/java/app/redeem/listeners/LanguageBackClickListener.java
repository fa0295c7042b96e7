/*
 * Back-button handler for the language screen that only finishes the activity, with none of the
 * VPN check or ad that FAQClickListener, FeedbackClickListener and SettingsClickListener perform.
 */
package app.redeem.listeners;

import android.app.Activity;
import android.view.View;

import com.miderex.lightsail.slider.ui.activity.LanguageActivity;

import e0.v.c.j;

public final class LanguageBackClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public LanguageBackClickListener(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        j.e(activity, "this$0");
        activity.finish();
    }
}
