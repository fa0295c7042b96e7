/*
 * Kotlin no-argument callbacks. Modes 0 and 1 do nothing and return Unit, while modes 2 and 3 both
 * show a full-screen toast built from R.layout.fragment_rating_gp. The toast path needs
 * BaseApplication's context and throws a NullPointerException when it is null. Instances keep no
 * state and are shared through the four constants.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.vpn.service.BaseApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lightsail.vpn.free.proxy.unblock.R;

public final class RatingToastShower extends Lambda implements Function0 {
    public static final RatingToastShower NOOP = new RatingToastShower(0);
    public static final RatingToastShower NOOP_ALT = new RatingToastShower(1);
    public static final RatingToastShower SHOW_TOAST = new RatingToastShower(2);
    public static final RatingToastShower SHOW_TOAST_ALT = new RatingToastShower(3);
    public final int mode;

    @Override
    public final Object invoke() {
        Context context;
        switch (this.mode) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                context = BaseApplication.Companion.getContext();
                if (context == null) {
                    throw null;
                }

                // Inflating with a null root drops the layout params from the XML root. They are
                // set here to MATCH_PARENT (-1) in both directions instead.
                View toastLayout = LayoutInflater.from(context).inflate(R.layout.fragment_rating_gp, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                toastLayout.setLayoutParams(params);
                Toast toast = new Toast(context);
                toast.setView(toastLayout);
                toast.setMargin(0.0F, 0.0F);
                // Duration 0 is Toast.LENGTH_SHORT. Gravity 119 is Gravity.FILL, which together
                // with zero margins stretches the toast over the whole screen.
                toast.setDuration(0);
                toast.setGravity(119, 0, 0);
                toast.show();
                return Unit.INSTANCE;
            case 3:
                context = BaseApplication.Companion.getContext();
                if (context == null) {
                    throw null;
                }

                // Same steps as mode 2. Only the constant used differs.
                View altToastLayout = LayoutInflater.from(context).inflate(R.layout.fragment_rating_gp, null);
                LinearLayout.LayoutParams altParams = new LinearLayout.LayoutParams(-1, -1);
                altToastLayout.setLayoutParams(altParams);
                Toast altToast = new Toast(context);
                altToast.setView(altToastLayout);
                altToast.setMargin(0.0F, 0.0F);
                altToast.setDuration(0);
                altToast.setGravity(119, 0, 0);
                altToast.show();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    /**
     * super(0) passes the Lambda base an arity of zero. mode values other than 0 to 3 throw when
     * invoked.
     */
    public RatingToastShower(int mode) {
        super(0);
        this.mode = mode;
    }
}
