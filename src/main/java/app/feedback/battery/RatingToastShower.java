package app.feedback.battery;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.vpn.service.VpnApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lightsail.vpn.free.proxy.unblock.R;

/**
 * Shows a full-screen toast built from the fragment_rating_gp layout, for use as a no-argument
 * Kotlin function. INSTANCE is shared and holds no state, so it can be passed wherever a Function0
 * callback is expected, for example as the before action of RatingFragment.openInGooglePlay.
 */
public final class RatingToastShower extends Lambda implements Function0 {
    public static final RatingToastShower INSTANCE = new RatingToastShower();

    public RatingToastShower() {
        // The 0 passed to Lambda is its arity, matching Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        // Uses the application context from VpnApplication, not an activity, so the toast can be
        // built without a live screen; checkNotNull throws if that context is not set yet.
        Context context = VpnApplication.appContext;
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullParameter(context, "context");
        View contentView =
                LayoutInflater.from(context).inflate(R.layout.fragment_rating_gp, null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        // Full-screen toast showing the rating hint layout
        Toast toast = new Toast(context);
        toast.setView(contentView);
        toast.setMargin(0F, 0F);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Gravity.FILL with zero offsets and margins, together with MATCH_PARENT layout params,
        // stretches the hint over the whole screen for the short duration.
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.show();
        return Unit.INSTANCE;
    }
}
