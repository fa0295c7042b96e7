/*
 * For each non-null NotificationInfo, saves its latest id through SaveLatestNotificationIdAction
 * launched on PreferencesKeys, then fills rv_notice_list with a new NotificationAdapter over the
 * items of kind 0. A null value is ignored, and missing items give an empty adapter.
 */
package app.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.CoroutineUtils;
import app.datasource.PreferencesKeys;
import app.datasource.SaveLatestNotificationIdAction;
import app.connection.ui.NotificationAdapter;

import androidx.lifecycle.Observer;

import com.miderex.lightsail.home.model.NotificationInfo;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;

public final class NotificationObserver implements Observer {
    public final NoticeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        NoticeFragment noticeFragment = this.fragment;
        NotificationInfo notificationInfo = (NotificationInfo) obj;
        int i = NoticeFragment.DEFAULT_STATE;
        if (notificationInfo != null) {
            PreferencesKeys appSettings = PreferencesKeys.INSTANCE;
            // The save runs as a separate coroutine; the list below is updated at once without
            // waiting for it.
            CoroutineUtils.launch(PreferencesKeys.INSTANCE, null, 0, new SaveLatestNotificationIdAction(notificationInfo.getLatestId(), null), 3, null);
            Iterable items = notificationInfo.getItems();
            List filter;
            if (items == null) {
                filter = null;
            } else {
                // Keep only the items whose type is 0
                ArrayList arrayList = new ArrayList();
                for (Object item : items) {
                    Integer type = ((NotificationInfo.NotificationItem) item).getKind();
                    // Items with a null kind are dropped along with every other kind but 0.
                    if (type != null && type.intValue() == 0) {
                        arrayList.add(item);
                    }
                }
                filter = arrayList;
            }
            if (filter == null) {
                filter = EmptyList.INSTANCE;
            }
            // Each change builds a new adapter, replacing the previous list completely.
            NotificationAdapter notificationAdapter = new NotificationAdapter(filter);
            View view = noticeFragment.getView();
            RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_notice_list));
            // Without a view the list update is skipped, but the id has already been queued for
            // saving.
            if (recyclerView != null) {
                recyclerView.setAdapter(notificationAdapter);
            }
        }
    }

    public NotificationObserver(NoticeFragment noticeFragment) {
        this.fragment = noticeFragment;
    }
}
