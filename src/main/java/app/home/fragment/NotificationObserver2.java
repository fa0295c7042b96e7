/*
 * Shows or hides the home screen's notification icon for each NotificationInfo value. The icon is
 * made visible, with its selected state taken from getReadPoint, only when the info and its item
 * list are non-null and the list has at least one item. A null info, null items or an empty list
 * hides it.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.view.View;
import android.widget.ImageView;

import com.miderex.lightsail.home.model.NotificationInfo;

import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;
import androidx.lifecycle.Observer;

public final class NotificationObserver2 implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object t) {
        HomeFragment cur = fragment;
        NotificationInfo it = (NotificationInfo) t;
        float startSensorX = HomeFragment.startOffsetX;
        e0.v.c.j.e(cur, "this$0");
        List<NotificationInfo.NotificationItem> items;
        // emptyItems is 1 only for a non-null info whose item list is non-null and empty. A null
        // info or null items also give 0, which is why the next test checks the items again.
        int emptyItems = it == null || (items = it.getItems()) == null || !items.isEmpty() ? 0 : 1;
        if (emptyItems == 0 && (it == null ? null : it.getItems()) != null) {
            // The view is looked up on every call, and a missing view is skipped, so a value that
            // arrives with no view changes nothing.
            ImageView ivNotification = (ImageView) (cur.getView() == null ? null : cur.getView().findViewById(R.id.iv_notification));
            if (ivNotification != null) ivNotification.setVisibility(View.VISIBLE);
            ImageView ivNotification2 = (ImageView) (cur.getView() == null ? null : cur.getView().findViewById(R.id.iv_notification));
            if (ivNotification2 != null) ivNotification2.setSelected(it.getReadPoint());
        } else {
            ImageView ivNotification2 = (ImageView) (cur.getView() == null ? null : cur.getView().findViewById(R.id.iv_notification));
            if (ivNotification2 != null) ivNotification2.setVisibility(View.GONE);
        }
    }

    public NotificationObserver2(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
