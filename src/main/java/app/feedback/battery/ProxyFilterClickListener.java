/*
 * Starts ProxyFilterActivity when the matching view in SettingsFragment is clicked.
 */
package app.feedback.battery;

import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.filter.activity.ProxyFilterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProxyFilterClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ProxyFilterClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SettingsFragment this$0 = this.fragment;
        int defaultArg = SettingsFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The intent targets the activity class explicitly, using the context from i(), and is
        // started through v0().
        this$0.v0(new Intent(this$0.i(), ProxyFilterActivity.class));
    }
}
