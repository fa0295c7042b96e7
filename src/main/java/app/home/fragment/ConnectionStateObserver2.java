/*
 * Reacts to a Quadruple from HomeFragment's view model and reads its third element as an integer
 * state code. Any code other than 2 resets the sv_connect StartView3. Every update posts the
 * tap-to-connect string to the view model as the third slot of a Triple. updateUsageReport(true,
 * quadruple) runs for every code except 2, 3, 5, 10, 11, 31, 32 and 33.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import app.home.Quadruple;

import com.miderex.lightsail.widget.StartView3;

import kotlin.Triple;

import lightsail.vpn.free.proxy.unblock.R;

public final class ConnectionStateObserver2 implements Observer {
    public final HomeFragment fragment;

    public ConnectionStateObserver2(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Quadruple quadruple = (Quadruple) obj;
        // Casting to Number accepts any numeric boxed type; intValue truncates a fractional value,
        // so 2.7 reads as 2.
        int intValue = ((Number) quadruple.third).intValue();
        if (intValue != 2) {
            View view = homeFragment.getView();
            ((StartView3) (view == null ? null : view.findViewById(R.id.sv_connect))).resetState();
        }
        Context context = homeFragment.getContext();
        // The string is null when the fragment has no context; the first two Triple slots are
        // always null.
        homeFragment.getViewModel().postData(new Triple<>(null, null,
                context == null ? null : context.getString(R.string.home_tap_to_connect)));
        // Example: code 4 passes both filters and reports usage, while code 32 passes the first
        // test and is then stopped by the switch.
        if (!(intValue == 2 || intValue == 3 || intValue == 5 || intValue == 10 || intValue == 11)) {
            switch (intValue) {
                case 31:
                case 32:
                case 33:
                    break;
                default:
                    homeFragment.updateUsageReport(true, quadruple);
                    break;
            }
        }
    }
}
