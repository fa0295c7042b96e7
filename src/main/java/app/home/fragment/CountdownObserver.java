/*
 * Watches a remaining-time value in milliseconds and shows a dialog when that value drops from
 * above three minutes (180000 ms) to three minutes or less. The shared biggerThanThreeMinute flag
 * arms the popup whenever a value above 180000 arrives. The first value at or below 180000 disarms
 * it, so each downward crossing shows the dialog at most once. The dialog is built with
 * CustomDialogFragment.Builder, its button is wired to CountdownPopupClickListener, and a count is
 * logged.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.miderex.lightsail.AppApplication;

import app.analysis.AnalyticsLogger;
import app.home.VpnController;

import app.vpn.service.VpnApplication;
import app.proxy.util.AppUtils;

import java.util.Objects;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.jvm.internal.Ref;
import androidx.lifecycle.Observer;

public final class CountdownObserver implements Observer {
    /**
     * Held by reference, so whoever passed it in sees every change made here. True means the last
     * value seen was above 180000.
     */
    public final Ref.BooleanRef biggerThanThreeMinute;

    public final HomeFragment owner;

    public CountdownObserver(
        Ref.BooleanRef biggerThanThreeMinute,
        HomeFragment owner
    ) {
        this.biggerThanThreeMinute = biggerThanThreeMinute;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        Ref.BooleanRef biggerThanThreeMinute = this.biggerThanThreeMinute;
        HomeFragment fragment = this.owner;
        Long it = (Long) t;

        // 剩余时间从三分钟以上降到三分钟以内时弹出一次提示
        if (biggerThanThreeMinute.element) {
            if (it <= 180000L) {
                // The flag is cleared before the visibility checks, so a crossing that happens
                // while the app is in the background or the fragment is paused is skipped, not
                // retried. For example, values 200000 then 170000 while paused show nothing, and
                // the popup becomes possible again only after a value above 180000 re-arms the
                // flag.
                biggerThanThreeMinute.element = false;
                if (!AppApplication.isForeground || fragment.isPaused.get()) {
                    return;
                }
                if (VpnController.instance == null) {
                    synchronized (VpnController.class) {
                        if (VpnController.instance == null) {
                            VpnController.instance = new VpnController(null);
                        }
                    }
                }
                VpnController vpnController = VpnController.instance;
                Objects.requireNonNull(vpnController);
                // No popup is shown while a VPN connection attempt is in progress or when the
                // fragment is not resumed.
                if (vpnController.isVpnConnecting() || !fragment.isResumed()) {
                    return;
                }
                CountdownPopupClickListener clickListener = new CountdownPopupClickListener(fragment);
                CustomDialogFragment.Builder builder = new CustomDialogFragment.Builder();
                CustomDialogFragment.Builder.setTitle$default(builder, R.string.dialog_premium_no_time_title, 0, 2);
                builder.setContentRes(R.string.dialog_premium_no_time_content);
                builder.setIcon(R.drawable.bg_premium_no_time, 2);
                CustomDialogFragment dialog = builder.dialog;
                dialog.cancelable = true;
                dialog.closeVisible = true;
                dialog.listener = null;
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the white colour covers exactly
                // the button text.
                SpannableStringBuilder buttonText = new SpannableStringBuilder().append(
                    builder.getMyContext().getString(R.string.dialog_premium_no_time_button),
                    new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                    33
                );
                builder.addButton(buttonText, null, clickListener);
                AppUtils appUtils = AppUtils.INSTANCE;
                Context appContext = VpnApplication.appContext;
                Objects.requireNonNull(appContext);
                // The top and bottom button margins are each 19 dp, converted to pixels with the
                // application context and truncated to int.
                int marginTop = (int) appUtils.dpToScaledPx(appContext, 19.0F);
                builder.dialog.buttonMarginTop = marginTop;
                Context appContext2 = VpnApplication.appContext;
                Objects.requireNonNull(appContext2);
                int marginBottom = (int) appUtils.dpToScaledPx(appContext2, 19.0F);
                CustomDialogFragment shownDialog = builder.dialog;
                shownDialog.buttonMarginBottom = marginBottom;
                // The tag names the dialog within the fragment's child fragment manager.
                shownDialog.show(fragment.getChildFragmentManager(), "NoPremiumTimeDialog");
                AnalyticsLogger.INSTANCE.logCount("countdown_popup");
                return;
            }
        }
        // Any value above 180000 re-arms the flag, for example after more time is added. A value
        // of exactly 180000 never arms it.
        if (it > 180000L) {
            biggerThanThreeMinute.element = true;
        }
    }
}
