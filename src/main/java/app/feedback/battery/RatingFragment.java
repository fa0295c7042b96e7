/*
 * Shows a rating dialog fragment with a close icon and a rate-now button, whose listeners are
 * DismissClickListener3 and RateClickListener. Its static openInGooglePlay helper sends the user
 * to this app's store listing, but only through the Play Store app. The callback passed to that
 * helper runs just before the store opens. When the dialog starts, its window is sized to the
 * dialog_width dimension, dimmed and made cancelable.
 */
package app.feedback.battery;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import app.ui.BaseDialogFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;

public final class RatingFragment extends BaseDialogFragment {
    public static final RatingFragment companion = null;

    static {
        String simpleName = RatingFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "RatingFragment::class.java.simpleName");
    }

    // Opens the app's store page, but only through the Play Store app.
    public static final boolean openInGooglePlay(Context $this$openInGooglePlay, String packageName, String queryParam,
                                                Function0<Unit> before) {
        Intrinsics.checkNotNullParameter($this$openInGooglePlay, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(queryParam, "queryParam");
        Intrinsics.checkNotNullParameter(before, "before");
        boolean successful = false;
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + packageName + queryParam));
        List<ResolveInfo> targets = $this$openInGooglePlay.getPackageManager()
                                            .queryIntentActivities(intent, 0);
        // The first matching target stops the loop; the intent is pinned to that activity so no
        // chooser appears. If nothing matches, before is never run and false is returned.
        for (ResolveInfo curTarget : targets) {
            if (!Intrinsics.areEqual(curTarget.activityInfo.applicationInfo.packageName, "com.android.vending")) {
                continue;
            }
            before.invoke();
            ActivityInfo activity = curTarget.activityInfo;
            intent.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
            $this$openInGooglePlay.startActivity(intent);
            successful = true;
            break;
        }
        return successful;
    }

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without attaching it to container, because the fragment framework
        // adds the returned view itself.
        this.rootView = null;
        if (0 == 0) {
            this.rootView = inflater.inflate(R.layout.fragment_rating, container, false);
        }
        return this.rootView;
    }

    @Override
    public void b0() {
        Window window;
        Window window2;
        super.b0();
        Dialog dialog = this.l0;
        // Width comes from the dialog_width dimension and height is -1 (MATCH_PARENT); each window
        // call is skipped when there is no dialog in l0 or it has no window yet.
        if (!(dialog == null || (window2 = dialog.getWindow()) == null)) {
            window2.setLayout((int) k0().getResources()
                                          .getDimension(R.dimen.dialog_width), -1);
        }
        Dialog dialog2 = this.l0;
        if (!(dialog2 == null || (window = dialog2.getWindow()) == null)) {
            // A dim amount of 0.8 darkens the content behind the dialog to 80 percent.
            window.setDimAmount(0.8f);
        }
        Dialog dialog3 = this.l0;
        if (dialog3 != null) {
            dialog3.setCancelable(true);
        }
    }

    @Override
    public void d0(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.d0(view, savedInstanceState);
        // Both views are looked up in the inflated root held in M; a missing root or id gives
        // null, and the cast call would then throw.
        View view2 = this.M;
        ((ImageView) (view2 == null ? null : view2.findViewById(R.id.iv_close)))
                .setOnClickListener(new DismissClickListener3(this));
        View view3 = this.M;
        ((Button) (view3 != null ? view3.findViewById(R.id.btn_rate_now) : null))
                .setOnClickListener(new RateClickListener(this));
    }
}
