/*
 * Reacts to each new app list from the view model by sorting it, storing it as the fragment's
 * allApps, and building filteredApps from a new AppInfo per sorted entry. filteredApps is then
 * bound to the on-screen list through an InstalledAppsAdapter. The package names flagged as
 * bypassing the proxy become the fragment's selectedPackages baseline, and proxyAllListener is
 * told whether every app uses the proxy. The letter side bar is then hooked to a
 * LetterScrollListener over the sorted list. A null list skips all of this and leaves the
 * fragment's fields as they were.
 */
package app.filter.fragment;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CoroutineUtils;
import app.filter.ProxyFilterViewModel;
import app.filter.adapter.InstalledAppsAdapter;
import app.home.model.AppInfo;

import com.miderex.lightsail.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;

import unnamed.SortKeyComparator;

/**
 * Registered in onViewCreated on the view model's apps LiveData; it writes straight into the
 * fragment's public fields.
 */
public final class AppsLoadedObserver implements Observer {
    public final ProxyFilterFragment fragment;

    @Override
    public final void onChanged(Object o) {
        List<AppInfo> list = (List<AppInfo>) o;
        int i = ProxyFilterFragment.FLAG_NONE;
        if (list != null) {
            List<AppInfo> sortedApps = CollectionsKt.sortedWith(list, new SortKeyComparator<>(9));
            // The same sorted list is passed to the side bar below, so side-bar positions line up
            // with the rows the adapter shows.
            this.fragment.allApps = sortedApps;
            ArrayList<AppInfo> arrayList = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(sortedApps, 10));
            for (AppInfo app : sortedApps) {
                // Each row gets its own AppInfo object, so filteredApps and allApps hold separate
                // instances; notUsingProxy checks elsewhere in the screen read filteredApps.
                arrayList.add(new AppInfo(app));
            }
            this.fragment.filteredApps = arrayList;
            View view = this.fragment.getView();
            View view2 = null;
            RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.rv_proxy_filter_apps_list));
            List<AppInfo> filteredApps = this.fragment.filteredApps;
            Intrinsics.checkNotNull(filteredApps);
            ProxyFilterViewModel viewModel = this.fragment.getViewModel();
            View view3 = this.fragment.getView();
            View listView = view3 == null ? null : view3.findViewById(R.id.rv_proxy_filter_apps_list);
            recyclerView.setAdapter(new InstalledAppsAdapter(filteredApps, this.fragment, viewModel, (RecyclerView) listView));
            List<AppInfo> list2 = this.fragment.filteredApps;
            if (list2 == null) {
                this.fragment.selectedPackages = null;
            } else {
                // The baseline is the sorted package names of entries whose flag is exactly TRUE;
                // onProxyAllChanged enables Save only when the current bypass set differs from it.
                ArrayList<AppInfo> bypassed = new ArrayList<>();
                for (AppInfo app : list2) {
                    // Comparing against Boolean.TRUE means a null flag counts as not bypassed.
                    if (Intrinsics.areEqual(app.notUsingProxy, Boolean.TRUE)) {
                        bypassed.add(app);
                    }
                }
                ArrayList<String> packages = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(bypassed, 10));
                for (AppInfo app : bypassed) {
                    packages.add(app.packageName);
                }
                this.fragment.selectedPackages = CollectionsKt.sortedWith(packages, new SortKeyComparator<>(10));
            }
            List<AppInfo> list3 = this.fragment.allApps;
            // The total count is compared with the count of entries flagged exactly FALSE. For
            // example, 40 apps with 38 FALSE, 1 TRUE and 1 null give 40 against 38, so the
            // listener gets false. Only when every entry is FALSE do the counts match and the
            // listener gets true.
            Integer valueOf = list3 == null ? null : Integer.valueOf(list3.size());
            List<AppInfo> list4 = this.fragment.allApps;
            Integer valueOf2;
            if (list4 == null) {
                valueOf2 = null;
            } else {
                ArrayList<AppInfo> proxied = new ArrayList<>();
                for (AppInfo app : list4) {
                    if (Intrinsics.areEqual(app.notUsingProxy, Boolean.FALSE)) {
                        proxied.add(app);
                    }
                }
                valueOf2 = proxied.size();
            }
            // Until it is replaced, proxyAllListener is NoOpBooleanCallback, and this report has
            // no effect.
            if (!Intrinsics.areEqual(valueOf, valueOf2)) {
                this.fragment.proxyAllListener.invoke(Boolean.FALSE);
            } else {
                this.fragment.proxyAllListener.invoke(Boolean.TRUE);
            }
            // The raw, unsorted list goes in as the listener's allApps; LetterScrollListener reads
            // only its size.
            View view4 = this.fragment.getView();
            ((SideBar) (view4 != null ? view4.findViewById(R.id.sb_letter) : view2))
                    .setLetterChangedListener(new LetterScrollListener(sortedApps, this.fragment, list));
        }
    }

    public AppsLoadedObserver(ProxyFilterFragment proxyFilterFragment) {
        this.fragment = proxyFilterFragment;
    }
}
