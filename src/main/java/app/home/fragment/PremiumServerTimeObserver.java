/*
 * An observer that shows a premium-server time on the home screen, formatting each new Long with
 * AppUtils.formatElapsed into tv_premium_server.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.view.View;
import android.widget.TextView;

import app.proxy.util.AppUtils;

import lightsail.vpn.free.proxy.unblock.R;
import androidx.lifecycle.Observer;

public final class PremiumServerTimeObserver implements Observer {
    public final HomeFragment fragment;

    public PremiumServerTimeObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment fragment = this.fragment;
        // The value is unboxed with longValue before formatting. The update is skipped when the
        // view or its text field is not present.
        Long it = (Long) value;
        View fragmentView = fragment.getView();
        TextView textView = (TextView) (fragmentView == null ? null : fragmentView.findViewById(R.id.tv_premium_server));
        if (textView != null) {
            AppUtils appUtils = AppUtils.instance;
            textView.setText(appUtils.formatElapsed(it.longValue()));
        }
    }
}
