/*
 * Handles taps on Save, acting only when the save button is selected. It splits filteredApps into
 * bypassed entries (flag exactly TRUE) and proxied entries (anything else, null included), each
 * sorted. It saves only when the bypassed package names differ from selectedPackages and at least
 * 5 apps are proxied; with fewer proxied apps it shows a toast. A save shows a LoadingFragment and
 * launches UpdateNotUsingProxyContinuation on the IO dispatcher, with a SaveProxyListCallback for
 * the result. Every selected tap is logged as "proxy_save", whether it saved or not.
 */
package app.filter.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.CoroutineUtils;
import app.analysis.AnalyticsLogger;
import app.feedback.battery.LoadingFragment;
import app.filter.ProxyFilterViewModel;
import app.filter.UpdateNotUsingProxyContinuation;
import app.home.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import lightsail.vpn.free.proxy.unblock.R;

import unnamed.SortKeyComparator;

public final class SaveClickListener implements View.OnClickListener {
    public final ProxyFilterFragment fragment;

    @Override
    public final void onClick(View view) {
        int i = ProxyFilterFragment.FLAG_NONE;
        View view2 = this.fragment.getView();
        List<String> list = null;
        // The selected state set by onProxyAllChanged serves as the enable flag.
        if (((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_select_save))).isSelected()) {
            List<AppInfo> list2 = this.fragment.filteredApps;
            List<AppInfo> list3;
            if (list2 == null) {
                list3 = null;
            } else {
                ArrayList<AppInfo> bypassed = new ArrayList<>();
                for (AppInfo app : list2) {
                    if (Intrinsics.areEqual(app.notUsingProxy, Boolean.TRUE)) {
                        bypassed.add(app);
                    }
                }
                list3 = CollectionsKt.sortedWith(bypassed, new SortKeyComparator<>(3));
            }
            List<AppInfo> list4 = this.fragment.filteredApps;
            List<AppInfo> list5;
            if (list4 == null) {
                list5 = null;
            } else {
                ArrayList<AppInfo> proxied = new ArrayList<>();
                for (AppInfo app : list4) {
                    // The negated TRUE check counts null flags as proxied here, whereas
                    // onProxyAllChanged counts only exactly FALSE.
                    if (!Intrinsics.areEqual(app.notUsingProxy, Boolean.TRUE)) {
                        proxied.add(app);
                    }
                }
                list5 = CollectionsKt.sortedWith(proxied, new SortKeyComparator<>(4));
            }
            List<AppInfo> list6 = this.fragment.filteredApps;
            List<String> list7;
            if (list6 == null) {
                list7 = null;
            } else {
                ArrayList<AppInfo> bypassed = new ArrayList<>();
                for (AppInfo app : list6) {
                    if (Intrinsics.areEqual(app.notUsingProxy, Boolean.TRUE)) {
                        bypassed.add(app);
                    }
                }
                ArrayList<String> packages = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(bypassed, 10));
                for (AppInfo app : bypassed) {
                    packages.add(app.packageName);
                }
                list7 = CollectionsKt.sortedWith(packages, new SortKeyComparator<>(5));
            }
            List<String> list8 = this.fragment.selectedPackages;
            // When selectedPackages is null, the comparison is against null, so only a null
            // current list counts as unchanged.
            if (!Intrinsics.areEqual(list7, list8 != null ? CollectionsKt.sortedWith(list8, new SortKeyComparator<>(6)) : list)) {
                // allApps is read here, at click time, and handed to the background save.
                List<AppInfo> list9 = this.fragment.allApps;
                // For example, 4 proxied apps bring up the toast, while 5 go on to save.
                if ((list5 == null ? 0 : list5.size()) < 5) {
                    Toast.makeText(this.fragment.getContext(), "At Least 5 apps should use proxy!!", 0).show();
                } else {
                    LoadingFragment loadingFragment = new LoadingFragment();
                    loadingFragment.show(this.fragment.getChildFragmentManager(), LoadingFragment.TAG);
                    String w = this.fragment.getString(R.string.proxy_list_saving);
                    loadingFragment.setLoadingText(w);
                    // Stored on the fragment so the dialog stays reachable after this listener
                    // returns.
                    this.fragment.progressDialog = loadingFragment;
                    ProxyFilterViewModel viewModel = this.fragment.getViewModel();
                    SaveProxyListCallback saveProxyListCallback = new SaveProxyListCallback(this.fragment, list3, list5);
                    // GlobalScope is not tied to the fragment's lifecycle, so the save keeps
                    // running if the screen closes.
                    CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new UpdateNotUsingProxyContinuation(list3, viewModel, list9, list5, saveProxyListCallback, null), 2, null);
                }
            }
            // Reached for every selected tap, including unchanged sets and the too-few-apps toast.
            AnalyticsLogger.INSTANCE.logCount("proxy_save");
        }
    }

    public SaveClickListener(ProxyFilterFragment proxyFilterFragment) {
        this.fragment = proxyFilterFragment;
    }
}
