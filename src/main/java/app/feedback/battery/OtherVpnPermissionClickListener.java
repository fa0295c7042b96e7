/*
 * Handles the SettingsFragment click that checks which app holds the system's always-on VPN slot.
 * If that app is this one, it opens the VPN settings and stops. Otherwise it logs the other
 * package, when one is known, as a conn_interrupted event. It then builds and shows a
 * CustomDialogFragment whose single button runs KillSwitchClickListener with that package. Sizes
 * given in dp are converted with AppUtils.dpToPx before they reach the dialog.
 */
package app.feedback.battery;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.analysis.AnalyticsLogger;
import app.vpnsettings.VpnSettings;
import app.home.fragment.CustomDialogFragment;
import app.vpn.service.VpnApplication;
import app.proxy.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;

public final class OtherVpnPermissionClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public OtherVpnPermissionClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SettingsFragment this$0 = this.fragment;
        int defaultArg = SettingsFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context requireContext = this$0.k0();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // May be null or empty when no always-on VPN app is reported; both cases fall through to
        // the dialog below.
        String lastPackage = VpnSettings.getAlwaysOnVpnApp(requireContext);
        // Intrinsics.areEqual is null-safe: a null lastPackage compares unequal to this app's
        // package name and does not throw.
        if (Intrinsics.areEqual(lastPackage, this$0.k0().getPackageName())) {
            Context requireContext2 = this$0.k0();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            // Only the app's own package takes this early return, so no analytics event is logged
            // and no dialog is shown.
            VpnSettings.openVpnSettings(requireContext2, false);
            return;
        }
        // Another app holds the always-on VPN slot: report it and show the kill switch dialog
        boolean isNullOrEmpty = false;
        // The event is logged only with a real package name; for null or "" the dialog is still
        // shown, without analytics.
        if (lastPackage == null || lastPackage.length() == 0) {
            isNullOrEmpty = true;
        }
        if (!isNullOrEmpty) {
            AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
            Bundle bundle = new Bundle();
            bundle.putString("conn_interrupted", lastPackage);
            analyticsLogger.logBundleEvent("conn_interrupted", bundle);
        }
        Context requireContext3 = this$0.k0();
        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
        // The button callback captures lastPackage as it is now, so the package stored on the
        // fragment is the one seen at click time.
        KillSwitchClickListener leftButton = new KillSwitchClickListener(this$0, lastPackage);
        Intrinsics.checkNotNullParameter(requireContext3, "context");
        Intrinsics.checkNotNullParameter(leftButton, "leftButton");
        CustomDialogFragment.Builder newDialogBuilder = new CustomDialogFragment.Builder();
        // The 8dp radius is converted once and used for the first two corner values in
        // setCornerRadii further down.
        float dpToPx = AppUtils.instance.dpToPx(requireContext3, 8.0f);
        CustomDialogFragment.Builder.setTitle$default(newDialogBuilder, R.string.dialog_kill_switch_title, 0, 2);
        String string = requireContext3.getString(R.string.dialog_kill_switch_content);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.dialog_kill_switch_content)");
        newDialogBuilder.setContent(string);
        newDialogBuilder.setIcon(R.drawable.bg_kill_switch, 1);
        CustomDialogFragment dialog = newDialogBuilder.dialog;
        // cancelable is true but closeVisible is false, so the dialog is dismissed by cancel
        // actions rather than a close control; no dialog-level listener is set.
        dialog.cancelable = true;
        dialog.closeVisible = false;
        dialog.listener = null;
        // The button label gets a white ForegroundColorSpan; flag 33 is
        // Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text added at the span's edges is not colored.
        SpannableStringBuilder append =
                new SpannableStringBuilder().append(newDialogBuilder.getMyContext().getString(R.string.dialog_kill_switch_button),
                        new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 33);
        Intrinsics.checkNotNullExpressionValue(append, "SpannableStringBuilder().append(\n                            it.getMyContext()\n                                .getString(R.string.dialog_kill_switch_button),\n                            ForegroundColorSpan(Color.parseColor(\"#FFFFFF\")),\n                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE\n                        )");
        newDialogBuilder.addButton(append, null, leftButton);
        newDialogBuilder.setCornerRadii(dpToPx, dpToPx, 0.0f, 0.0f);
        Context context = VpnApplication.appContext;
        Intrinsics.checkNotNull(context);
        // The 19dp margins come from the application-wide context in VpnApplication, which must
        // already be set; checkNotNull throws otherwise. The int cast drops any fractional pixel.
        int marginTop = (int) AppUtils.instance.dpToPx(context, 19.0f);
        newDialogBuilder.dialog.buttonMarginTop = marginTop;
        Context context2 = VpnApplication.appContext;
        Intrinsics.checkNotNull(context2);
        int marginBottom = (int) AppUtils.instance.dpToPx(context2, 19.0f);
        CustomDialogFragment shownDialog = newDialogBuilder.dialog;
        shownDialog.buttonMarginBottom = marginBottom;
        // The dialog is shown through the fragment's h() under the tag "OtherVpnPermissionDialog".
        shownDialog.C0(this$0.h(), "OtherVpnPermissionDialog");
    }
}
