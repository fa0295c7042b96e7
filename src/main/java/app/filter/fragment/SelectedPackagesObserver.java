/*
 * Observes the view model's installedApps and stores every entry's package name, in list order, as
 * selectedPackages. That list is the baseline onProxyAllChanged and SaveClickListener compare
 * against. A null list sets the baseline to null.
 */
package app.filter.fragment;

import androidx.lifecycle.Observer;

import app.ads.CoroutineUtils;
import app.home.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public final class SelectedPackagesObserver implements Observer {
    public final ProxyFilterFragment fragment;

    @Override
    public final void onChanged(Object o) {
        ProxyFilterFragment proxyFilterFragment = this.fragment;
        // Every entry's package name is kept, without filtering on notUsingProxy. Order does not
        // matter because both comparisons sort before checking equality.
        List<AppInfo> list = (List<AppInfo>) o;
        int i = ProxyFilterFragment.FLAG_NONE;
        ArrayList<String> packages;
        if (list == null) {
            packages = null;
        } else {
            packages = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(list, 10));
            for (AppInfo app : list) {
                packages.add(app.packageName);
            }
        }
        proxyFilterFragment.selectedPackages = packages;
    }

    public SelectedPackagesObserver(ProxyFilterFragment proxyFilterFragment) {
        this.fragment = proxyFilterFragment;
    }
}
