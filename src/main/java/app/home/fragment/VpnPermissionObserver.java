/*
 * Observer that asks for VPN permission through a dialog on each true emission; false emissions do
 * nothing. It first reads the always-on VPN setting. If another package holds that setting, it
 * shows the DialogPresets always-on dialog with VpnSettingsClickListener2. Otherwise it builds a
 * permission dialog by hand, with one button wired to VpnPermissionClickListener.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.vpn.service.VpnApplication;
import app.proxy.util.AppUtils;

import lightsail.vpn.free.proxy.unblock.R;
import androidx.lifecycle.Observer;

public final class VpnPermissionObserver implements Observer {
    public final HomeFragment fragment;

    public VpnPermissionObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        String str;
        HomeFragment homeFragment = this.fragment;
        Boolean bool2 = (Boolean) obj;
        float f = HomeFragment.startOffsetX;
        e0.v.c.j.e(homeFragment, "this$0");
        // A null emission throws NullPointerException on unboxing.
        if (bool2.booleanValue()) {
            Context context = homeFragment.requireContext();
            e0.v.c.j.d(context, "requireContext()");
            e0.v.c.j.e(context, "context");
            // The setting is read only on API 24 and later; older versions are treated as having
            // no always-on app.
            if (Build.VERSION.SDK_INT >= 24) {
                str = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "always_on_vpn_app");
            } else {
                str = null;
            }
            // Another app is configured as the always-on VPN.
            if (str != null && str.length() != 0 && !e0.v.c.j.a(str, homeFragment.requireContext().getPackageName())) {
                CustomDialogFragment.DialogPresets dialogPresets = CustomDialogFragment.Companion;
                Context context2 = homeFragment.requireContext();
                e0.v.c.j.d(context2, "requireContext()");
                CustomDialogFragment.DialogPresets.createAlwaysOnVpnDialog(context2, new VpnSettingsClickListener2(homeFragment)).show(homeFragment.getParentFragmentManager(), "OtherVpnPermissionDialog");
            } else {
                // This branch is reached when the setting is null, empty or names this app's own
                // package.
                CustomDialogFragment.DialogPresets dialogPresets2 = CustomDialogFragment.Companion;
                VpnPermissionClickListener vpnPermissionClickListener = new VpnPermissionClickListener(homeFragment);
                e0.v.c.j.e(vpnPermissionClickListener, "leftButton");
                CustomDialogFragment.Builder builder = new CustomDialogFragment.Builder();
                CustomDialogFragment.Builder.setTitle$default(builder, R.string.dialog_permission_vpn_title, 0, 2);
                builder.setContentRes(R.string.dialog_permission_vpn_content);
                CustomDialogFragment.DialogPresets dialogPresets3 = CustomDialogFragment.Companion;
                builder.setIcon(R.drawable.bg_vpn_permission_dialog, 2);
                // The fields are set directly on builder.dialog, the same fragment shown below, so
                // there is no separate build step.
                CustomDialogFragment dialogFragment = builder.dialog;
                dialogFragment.cancelable = true;
                dialogFragment.closeVisible = true;
                // ShareClickListener calls this field, so with null it would only dismiss the
                // dialog.
                dialogFragment.listener = null;
                // 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, as the check below spells out, so the
                // white colour covers exactly the label text.
                SpannableStringBuilder append = new SpannableStringBuilder().append(builder.getMyContext().getString(R.string.dialog_unblock_premium_got_it), new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 33);
                e0.v.c.j.d(append, "SpannableStringBuilder().append(\n                            it.getMyContext().getString(R.string.dialog_unblock_premium_got_it),\n                            ForegroundColorSpan(Color.parseColor(\"#FFFFFF\")),\n                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE\n                        )");
                builder.addButton(append, null, vpnPermissionClickListener);
                AppUtils appUtils = AppUtils.INSTANCE;
                Context appContext = VpnApplication.appContext;
                e0.v.c.j.c(appContext);
                // dpToPx returns a float that the cast truncates, so 52.25 becomes 52. Both
                // margins use 19 dp and the static application context.
                int dpToPx = (int) appUtils.dpToPx(appContext, 19.0f);
                builder.dialog.buttonMarginTop = dpToPx;
                Context appContext2 = VpnApplication.appContext;
                e0.v.c.j.c(appContext2);
                int dpToPx2 = (int) appUtils.dpToPx(appContext2, 19.0f);
                CustomDialogFragment shownFragment = builder.dialog;
                shownFragment.buttonMarginBottom = dpToPx2;
                // The tag VpnPermissionDialog, like OtherVpnPermissionDialog above, identifies the
                // shown fragment in the parent fragment manager.
                shownFragment.show(homeFragment.getParentFragmentManager(), "VpnPermissionDialog");
            }
        }
    }
}
