/*
 * Feeds an Integer LiveData value into AppListFragment's section adapter. The value is applied
 * only while the fragment's bottomSheet exists and its state field equals 0. In that case it
 * becomes the adapter's placeholderType and refresh(2) is called; values arriving in any other
 * state are dropped.
 */
package app.home.fragment;

import androidx.lifecycle.Observer;

import app.connection.ui.AppListAdapter;

import com.miderex.lightsail.widget.BottomSheetLayout;

public final class BottomSheetIndexObserver implements Observer {
    public final AppListFragment fragment;

    public BottomSheetIndexObserver(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppListFragment appListFragment = this.fragment;
        // The cast accepts null, which is then stored as a null placeholderType.
        Integer num = (Integer) obj;
        BottomSheetLayout bottomSheetLayout = appListFragment.bottomSheet;
        if (bottomSheetLayout != null && bottomSheetLayout.state == 0) {
            AppListAdapter appListAdapter = appListFragment.sectionAdapter;
            if (appListAdapter != null) {
                appListAdapter.placeholderType = num;
                appListAdapter.refresh(2);
            }
        }
    }
}
