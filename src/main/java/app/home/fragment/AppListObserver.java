/*
 * Keeps the app list's RecyclerView and letter side bar in step with each list of apps this
 * observer receives, and ignores a null list. The fragment's sectionAdapter field decides the
 * path. If it is still null, a new AppListAdapter is built over a mutable copy of the list and
 * attached to rv_apps. Otherwise the new list is diffed against the adapter's installedApps with
 * AppGridDiffCallback and DiffUtil, and only the changed rows are dispatched. After any path, the
 * side bar gets a new LetterScrollListener and its indicator text view.
 */
package app.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.CoroutineUtils;
import app.home.HomeViewModel;
import app.home.model.AppInfo;
import app.connection.ui.AppGridDiffCallback;
import app.connection.ui.AppListAdapter;

import com.miderex.lightsail.widget.BottomSheetLayout;
import com.miderex.lightsail.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import lightsail.vpn.free.proxy.unblock.R;

import unnamed.SortKeyComparator;
import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;

public final class AppListObserver implements Observer {
    /**
     * Fragment whose sectionAdapter field and views are read, and replaced, on every change.
     */
    public final AppListFragment fragment;

    @Override
    public final void onChanged(Object t) {
        AppListFragment cur = fragment;
        List it = (List) t;
        int defaultState = AppListFragment.DEFAULT_STATE;
        e0.v.c.j.e(cur, "this$0");
        // A null emission leaves the adapter, the list and the side bar untouched.
        if (it != null) {
            AppListAdapter currentAdapter = cur.sectionAdapter;
            View indicator = null;
            // First emission: there is no adapter yet, so one is created instead of diffing.
            if (currentAdapter == null) {
                e0.v.c.j.d(it, "it");
                // The adapter receives a new mutable list, so later emissions don't change its
                // rows directly.
                List apps = CollectionsKt.toMutableList(it);
                HomeViewModel viewModel = cur.getViewModel();
                BottomSheetLayout bottomSheet = cur.bottomSheet;
                View rvAppsView = cur.M == null ? null : cur.M.findViewById(R.id.rv_apps);
                e0.v.c.j.d(rvAppsView, "rv_apps");
                RecyclerView rvApps = (RecyclerView) rvAppsView;
                View headerView = cur.M == null ? null : cur.M.findViewById(R.id.fl_title_header);
                e0.v.c.j.d(headerView, "fl_title_header");
                FrameLayout flTitleHeader = (FrameLayout) headerView;
                cur.sectionAdapter = new AppListAdapter(apps, viewModel, bottomSheet, rvApps, flTitleHeader);
                ((RecyclerView) (cur.M == null ? null : cur.M.findViewById(R.id.rv_apps))).setAdapter(cur.sectionAdapter);
            } else if (currentAdapter.installedApps.size() == it.size()) {
                AppListAdapter sameSizeAdapter = cur.sectionAdapter;
                if (sameSizeAdapter != null) {
                    e0.v.c.j.d(it, "it");
                    List data = CollectionsKt.toMutableList(it);
                    e0.v.c.j.e(data, "data");
                    // If the old list is empty, the diff is skipped and installedApps stays as it
                    // is. With equal sizes, the new list is then empty too.
                    if (!sameSizeAdapter.installedApps.isEmpty()) {
                        ArrayList copies = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(data, 10));
                        for (AppInfo item : (List<AppInfo>) data) {
                            copies.add(new AppInfo(item));
                        }
                        List newList = CollectionsKt.toMutableList(copies);
                        AppGridDiffCallback diffCallback = new AppGridDiffCallback(sameSizeAdapter.installedApps, newList);
                        androidx.recyclerview.widget.DiffUtil.DiffResult diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(diffCallback);
                        e0.v.c.j.d(diffResult, "calculateDiff(diffUtil)");
                        // installedApps is swapped before the dispatch so that the adapter's bind
                        // callbacks read the new rows while the updates are applied.
                        sameSizeAdapter.installedApps = newList;
                        diffResult.dispatchUpdatesTo(sameSizeAdapter);
                    }
                }
            } else {
                // Different size: the diff is calculated against the old list first, then that
                // same list object is cleared and refilled in place.
                AppListAdapter otherSizeAdapter = cur.sectionAdapter;
                if (otherSizeAdapter != null) {
                    e0.v.c.j.d(it, "it");
                    e0.v.c.j.e(it, "newData");
                    // An empty new list is diffed as well, so shrinking to zero removes the old
                    // rows.
                    {
                        AppGridDiffCallback diffCallback = new AppGridDiffCallback(otherSizeAdapter.installedApps, it);
                        androidx.recyclerview.widget.DiffUtil.DiffResult diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(diffCallback);
                        e0.v.c.j.d(diffResult, "calculateDiff(diffUtil)");
                        // The diff must be finished before this clear. Clearing first would
                        // compare against an already emptied old list and lose the removals.
                        otherSizeAdapter.installedApps.clear();
                        otherSizeAdapter.installedApps.addAll(it);
                        diffResult.dispatchUpdatesTo(otherSizeAdapter);
                    }
                }
            }
            e0.v.c.j.d(it, "it");
            // The side bar letters come from the list without its first five entries, sorted by
            // SortKeyComparator(14). For example, 20 apps give 15 sorted entries, and five or
            // fewer apps give none.
            List letters = CollectionsKt.sortedWith(CollectionsKt.drop(it, 5), new SortKeyComparator<>(14));
            SideBar sbLetter = (SideBar) (cur.M == null ? null : cur.M.findViewById(R.id.sb_letter));
            // A new listener is set on every emission so that it holds the latest list and the
            // fragment.
            LetterScrollListener letterScrollListener = new LetterScrollListener(letters, cur, it);
            sbLetter.setLetterChangedListener(letterScrollListener);
            SideBar sideBar = (SideBar) (cur.M == null ? null : cur.M.findViewById(R.id.sb_letter));
            View root = cur.M;
            if (root != null) {
                indicator = root.findViewById(R.id.tv_side_bar_indicator);
            }
            e0.v.c.j.d(indicator, "tv_side_bar_indicator");
            sideBar.setTextView((TextView) indicator);
        }
    }

    public AppListObserver(AppListFragment fragment) {
        this.fragment = fragment;
    }
}
