/*
 * Toggles smooth casting from SettingsFragment. The new value is kept on the fragment, mirrored
 * into the static AdStateStore.smoothCasting and saved through SetSmoothCastingAction2 in a
 * coroutine. The click then updates the selected state of the tv_smooth_casting label and starts
 * ScreenCastRestartJob for the fragment.
 */
package app.feedback.battery;

import android.view.View;
import android.widget.TextView;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import app.datasource.PreferencesKeys;
import app.datasource.SetSmoothCastingAction2;

import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;

public final class SmoothCastingClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SmoothCastingClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SettingsFragment this$0 = this.fragment;
        int defaultArg = SettingsFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The fragment field is flipped first; the steps below all read the new value.
        this$0.smoothCasting = !this$0.smoothCasting;
        AdStateStore adStateStore = AdStateStore.INSTANCE;
        AdStateStore.smoothCasting = this$0.smoothCasting;
        // The value is copied into a local so the lambda saves the state from this click, even if
        // another toggle changes the field before the coroutine runs; Java also needs captured
        // locals to be effectively final.
        boolean enabled = this$0.smoothCasting;
        CoroutineUtils.launch$default(
                PreferencesKeys.INSTANCE, null, 0, (scope, cont) -> new SetSmoothCastingAction2(enabled).invoke(cont), 3, null);
        View view = this$0.M;
        TextView textView = (TextView) (view == null ? null : view.findViewById(R.id.tv_smooth_casting));
        if (textView != null) {
            // Selected means smooth casting is off: enabling it sets selected to false. The view
            // is looked up in M and skipped when absent.
            textView.setSelected(!this$0.smoothCasting);
        }
        // ScreenCastRestartJob runs in the scope derived from the fragment's view model, after the
        // new value has been stored.
        CoroutineUtils.launch$default(b0.i.b.k.J(this$0.getViewModel()), null, 0, new ScreenCastRestartJob(this$0, null),
                3, null);
    }
}
