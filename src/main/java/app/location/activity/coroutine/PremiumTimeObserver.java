/*
 * androidx Observer that shows each new premium time value, a Long, as formatted elapsed text in
 * the activity's tv_premium_server view, using AppUtils.formatElapsed.
 */
package app.location.activity.coroutine;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.proxy.util.AppUtils;

import com.miderex.lightsail.location.ui.activity.LocationActivity;

import lightsail.vpn.free.proxy.unblock.R;

public final class PremiumTimeObserver implements Observer {

    public final LocationActivity activity;

    public PremiumTimeObserver(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        LocationActivity this$0 = this.activity;
        Long it = (Long) o;
        int i = LocationActivity.defaultPageIndex;
        TextView textView = (TextView) this$0.findViewById(R.id.tv_premium_server);
        // The view may be absent from the layout, and then the value is dropped; when it exists
        // the value must be a non-null Long, since longValue() is called on it.
        if (textView != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            textView.setText(appUtils.formatElapsed(it.longValue()));
        }
        this$0.getTAG();
    }
}
