/*
 * Function0 that RateClickListener hands to openInGooglePlay; each invoke shows the
 * fragment_rating_gp layout as a custom Toast. It takes the context from
 * VpnApplication.appContext, applying j.c to it first. It then inflates the layout, makes it fill
 * its parent, and shows the toast with zero margins and offsets before returning Unit.
 */
package app.feedback.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.vpn.service.VpnApplication;

import e0.v.c.j;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lightsail.vpn.free.proxy.unblock.R;

public final class RatingToastAction extends Lambda implements Function0 {
    public static final RatingToastAction INSTANCE = new RatingToastAction();

    public RatingToastAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        Context context = VpnApplication.appContext;
        j.c(context);
        j.e(context, "context");
        // With a null parent, the inflater drops the root element's layout parameters, which is
        // why explicit LayoutParams are set right after.
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_rating_gp, null);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        Toast toast = new Toast(context);
        toast.setView(inflate);
        toast.setMargin(0.0f, 0.0f);
        toast.setDuration(0);
        toast.setGravity(119, 0, 0);
        toast.show();
        return Unit.INSTANCE;
    }
}
