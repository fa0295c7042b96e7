/*
 * Keeps a sticky section header pinned above the launcher list while it scrolls, using the
 * adapter's touchHelper, headerView and headerContainer. On each scroll it picks the child that
 * lies under the header's bottom edge and asks LauncherHeaderHelper which layout that child needs.
 * The adapter then inflates and measures that layout, and the listener makes sure headerContainer
 * shows headerView. When the picked child is itself a header row, the pinned header shifts up so
 * the incoming row pushes it out.
 */
package app.connection.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import e0.v.c.j;

public final class StickyHeaderScrollListener extends RecyclerView.OnScrollListener {
    public final AppListAdapter adapter;

    public StickyHeaderScrollListener(AppListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView parent, int dx, int dy) {
        View firstChild;
        // Nothing happens until the adapter has a touchHelper, and nothing happens while
        // getAdsHidden() is false.
        if (this.adapter.touchHelper == null) {
            return;
        }
        if (!this.adapter.getAdsHidden()) return;
        int childCount = parent.getChildCount();
        if (childCount <= 0) {
            return;
        }
        View childOne = parent.getChildAt(0);
        // A lone child is handled only if it is a header row.
        if (childCount == 1) {
            LauncherHeaderHelper launcherHeaderHelper = this.adapter.touchHelper;
            if (!launcherHeaderHelper.isHeaderView(parent, childOne)) {
                return;
            }
        }
        // When there is no headerView yet, one is requested from inflateAndMeasure with the layout
        // of the child at index 0.
        if (this.adapter.headerView == null) {
            LauncherHeaderHelper launcherHeaderHelper2 = this.adapter.touchHelper;
            this.adapter.inflateAndMeasure(parent, launcherHeaderHelper2.layoutIdFor(parent, childOne));
        }
        AppListAdapter appListAdapter = this.adapter;
        View header = appListAdapter.headerView;
        firstChild = null;
        if (header != null) {
            // Find the child that spans the bottom edge of the sticky header.
            int size = parent.getChildCount();
            // Starting at -1 costs one extra pass, since getChildAt returns null for an
            // out-of-range index. The threshold is the header's measured height plus the padding
            // top: with a height of 120 and a top of 24, a child spanning 100..300 is picked.
            int i = -1;
            while (i < size) {
                View curChild = parent.getChildAt(i);
                if (curChild != null
                        && curChild.getTop() <= appListAdapter.headerView.getMeasuredHeight() + appListAdapter.touchHelper.getPadding().top
                        && curChild.getBottom() >= appListAdapter.headerView.getMeasuredHeight() + appListAdapter.touchHelper.getPadding().top) {
                    break;
                }
                i++;
            }
            // If no child spans the threshold, i ends at size and firstChild stays null.
            if (i < size) {
                firstChild = parent.getChildAt(i);
            }
        }
        if (firstChild == null) {
            return;
        }
        LauncherHeaderHelper launcherHeaderHelper = this.adapter.touchHelper;
        // For an ordinary row, the header for that row's layout is shown with no offset.
        if (!launcherHeaderHelper.isHeaderView(parent, firstChild)) {
            AppListAdapter appListAdapter2 = this.adapter;
            LauncherHeaderHelper launcherHeaderHelper3 = appListAdapter2.touchHelper;
            View inflate = appListAdapter2.inflateAndMeasure(parent, launcherHeaderHelper3.layoutIdFor(parent, firstChild));
            if (inflate == null) {
                return;
            }
            AppListAdapter appListAdapter3 = this.adapter;
            inflate.setTranslationY(0.0f);
            if (appListAdapter3.touchHelper != null) {
                LauncherHeaderHelper launcherHeaderHelper4 = appListAdapter3.touchHelper;
                // setupHeader receives childOne, the child at index 0, rather than firstChild.
                launcherHeaderHelper4.setupHeader(inflate, parent, childOne);
            }
            View headerAdView = appListAdapter3.headerContainer.getChildAt(0);
            // Unless j.a holds for the container's current first child and headerView, and that
            // child is non-null, the container is emptied and headerView is added.
            if (!j.a(headerAdView, appListAdapter3.headerView) || headerAdView == null) {
                appListAdapter3.headerContainer.removeAllViews();
                FrameLayout frameLayout = appListAdapter3.headerContainer;
                View view = appListAdapter3.headerView;
                frameLayout.addView(view);
            }
        } else {
            AppListAdapter appListAdapter4 = this.adapter;
            LauncherHeaderHelper launcherHeaderHelper5 = appListAdapter4.touchHelper;
            View inflate2 = appListAdapter4.inflateAndMeasure(parent, launcherHeaderHelper5.layoutIdFor(parent, firstChild));
            if (inflate2 != null) {
                AppListAdapter appListAdapter5 = this.adapter;
                if (appListAdapter5.touchHelper != null) {
                    LauncherHeaderHelper launcherHeaderHelper6 = appListAdapter5.touchHelper;
                    launcherHeaderHelper6.setupHeader(inflate2, parent, childOne);
                }
                View headerAdView2 = appListAdapter5.headerContainer.getChildAt(0);
                if (!j.a(headerAdView2, appListAdapter5.headerView) || headerAdView2 == null) {
                    appListAdapter5.headerContainer.removeAllViews();
                    FrameLayout container = appListAdapter5.headerContainer;
                    View header2 = appListAdapter5.headerView;
                    container.addView(header2);
                } else {
                    // Reached only when the container already holds headerView. The offset is the
                    // gap between firstChild's top and the threshold: a top of 100, a height of
                    // 120 and a padding of 24 give 100 - 120 - 24 = -44, which moves the header up
                    // 44 px.
                    float translationY = 0.0f;
                    if (firstChild.getTop() < inflate2.getMeasuredHeight() + appListAdapter5.touchHelper.getPadding().top) {
                        translationY = (float) ((firstChild.getTop() - inflate2.getMeasuredHeight()) - appListAdapter5.touchHelper.getPadding().top);
                    }
                    // A zero offset leaves the header's current translation as it is.
                    if (translationY != (float) 0) {
                        inflate2.setTranslationY(translationY);
                    }
                }
            }
        }
    }
}
