/*
 * Fragment that inflates the notice layout without attaching it to the parent. It gives the notice
 * RecyclerView a vertical layout manager and subscribes a NotificationObserver to the shared
 * repository's notifications LiveData, so that repository drives the list contents.
 */
package app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.NotificationRepository;
import app.ui.BaseFragment;

import lightsail.vpn.free.proxy.unblock.R;

public final class NoticeFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_notice, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View view2 = getView();
        RecyclerView recyclerView = view2 == null ? null : (RecyclerView) view2.findViewById(R.id.rv_notice_list);
        if (recyclerView != null) {
            i();
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in
            // top-to-bottom order.
            recyclerView.setLayoutManager(new LinearLayoutManager(i(), 1, false));
        }
        NotificationRepository.getInstance().notifications.observe(y(), new NotificationObserver(this));
    }
}
