/*
 * The screen where the user picks which installed apps bypass the proxy. onViewCreated sets up the
 * list, the side bar and the select-all and save buttons, then observes two view model LiveData
 * values. installedApps fills selectedPackages, the saved bypass baseline, and apps fills allApps
 * and filteredApps and binds the adapter. Listener classes in this package read and write these
 * public fields directly. onProxyAllChanged derives the select-all, warning and save states from
 * filteredApps and selectedPackages.
 */
package app.filter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CoroutineUtils;
import app.feedback.battery.LoadingFragment;
import app.filter.ProxyFilterViewModel;
import app.home.model.AppInfo;
import app.ui.BaseFragment;
import app.datasource.AppViewModelFactory;

import com.miderex.lightsail.widget.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import lightsail.vpn.free.proxy.unblock.R;

import unnamed.SortKeyComparator;
import unnamed.ViewModelStoreProvider;

public final class ProxyFilterFragment extends BaseFragment {
    public static final int FLAG_NONE = 0;
    public List<AppInfo> allApps;
    public List<AppInfo> filteredApps;
    /**
     * Set by SaveClickListener to the loading dialog shown during a save.
     */
    public LoadingFragment progressDialog;
    public View rootView;
    /**
     * Written by both observers, so its value comes from whichever one delivered last.
     */
    public List<String> selectedPackages;
    /**
     * Resolved on first getViewModel call, using the store from ViewModelStoreProvider and the
     * factory from getViewModelFactory.
     */
    private final Lazy viewModel;
    public Function1<? super Boolean, Unit> proxyAllListener = NoOpBooleanCallback.INSTANCE;

    /** The loading dialog of a save started through unnamed.ClickDispatcher (action 1). */
    public app.entercode.ui.LoadingFragment2 toast;

    public ProxyFilterFragment() {
        // Defers reading the factory until the view model is first requested.
        final class ViewModelFactoryProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                BaseFragment fragment = ProxyFilterFragment.this;
                int i = ProxyFilterFragment.FLAG_NONE;
                return fragment.getViewModelFactory();
            }

            public ViewModelFactoryProducer() {
                super(0);
            }
        }
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProxyFilterViewModel.class), new ViewModelStoreProvider(3, this), factoryProducer);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment container attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_proxy_filter, viewGroup, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Vertical orientation (1), not reversed, so row positions run top to bottom as
        // LetterScrollListener assumes.
        View view2 = getView();
        View view3 = null;
        ((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.rv_proxy_filter_apps_list))).setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        View view4 = getView();
        SideBar sideBar = (SideBar) (view4 == null ? null : view4.findViewById(R.id.sb_letter));
        View indicatorRoot = getView();
        View indicator = indicatorRoot == null ? null : indicatorRoot.findViewById(R.id.tv_side_bar_indicator);
        // The side bar shows the letter being touched in this indicator TextView.
        sideBar.setTextView((TextView) indicator);
        View view5 = getView();
        ((TextView) (view5 == null ? null : view5.findViewById(R.id.tv_select_all))).setOnClickListener(new SelectAllClickListener(this));
        // Save starts unselected, and SaveClickListener ignores taps until onProxyAllChanged
        // selects it.
        View view6 = getView();
        ((TextView) (view6 == null ? null : view6.findViewById(R.id.tv_select_save))).setSelected(false);
        new AtomicBoolean(false);
        View view7 = getView();
        if (view7 != null) {
            view3 = view7.findViewById(R.id.tv_select_save);
        }
        ((TextView) view3).setOnClickListener(new SaveClickListener(this));
        // Both observers are bound to the view lifecycle, so they stop receiving updates once the
        // view is destroyed.
        getViewModel().installedApps.observe(getViewLifecycleOwner(), new SelectedPackagesObserver(this));
        getViewModel().apps.observe(getViewLifecycleOwner(), new AppsLoadedObserver(this));
    }

    /** The view model factory (the producer of unnamed.ModuleInvoker kind 1). */
    public static AppViewModelFactory sharedStateOf(ProxyFilterFragment fragment) {
        return fragment.getViewModelFactory();
    }

    /** Runs the select-all change as onProxyAllChanged does (unnamed.ClickDispatcher action 0). */
    public static void updateButtons(ProxyFilterFragment fragment, boolean proxyAll) {
        fragment.onProxyAllChanged(proxyAll);
    }

    /** The fragment's tag; read by the save click before it starts. */
    public final String getFilterTag() {
        return this.tag;
    }

    /** The callback told whether every app still uses the proxy (proxyAllListener). */
    public final Function1<? super Boolean, Unit> getProxyAllChangedListener() {
        return this.proxyAllListener;
    }

    /** The installed apps as loaded (allApps). */
    public final List<AppInfo> getInstalledApps() {
        return this.allApps;
    }

    public final void setInstalledApps(List<AppInfo> apps) {
        this.allApps = apps;
    }

    /** The saved bypass packages (selectedPackages). */
    public final List<String> getNotUsingProxyPackages() {
        return this.selectedPackages;
    }

    public final void setNotUsingProxyPackages(List<String> packages) {
        this.selectedPackages = packages;
    }

    public final ProxyFilterViewModel getViewModel() {
        // The first call here creates the view model through the lazy set up in the constructor.
        return (ProxyFilterViewModel) this.viewModel.getValue();
    }

    /**
     * Here z2 true means every app uses the proxy. The select-all button is shown selected only
     * when z2 is false. Fewer than 5 entries flagged exactly FALSE show the warning and disable
     * Save. Otherwise Save is enabled only when the current bypass package set differs from
     * selectedPackages.
     */
    public final void onProxyAllChanged(boolean z2) {
        int i;
        View view = getView();
        View view2 = null;
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_select_all))).setSelected(!z2);
        List<AppInfo> list = this.filteredApps;
        if (list == null) {
            i = 0;
        } else {
            ArrayList<AppInfo> proxied = new ArrayList<>();
            for (AppInfo app : list) {
                if (Intrinsics.areEqual(app.notUsingProxy, Boolean.FALSE)) {
                    proxied.add(app);
                }
            }
            i = proxied.size();
        }
        // For example, 4 proxied apps show the warning (VISIBLE, 0) and turn Save off even if the
        // bypass set changed. A null filteredApps counts as 0 and takes this path too.
        if (i < 5) {
            View view3 = getView();
            ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_at_least_5_apps))).setVisibility(0);
            View view4 = getView();
            if (view4 != null) {
                view2 = view4.findViewById(R.id.tv_select_save);
            }
            ((TextView) view2).setSelected(false);
            return;
        }
        // INVISIBLE (4) hides the warning but keeps its layout space.
        View view5 = getView();
        View view6 = null;
        ((TextView) (view5 == null ? null : view5.findViewById(R.id.tv_at_least_5_apps))).setVisibility(4);
        List<AppInfo> list2 = this.filteredApps;
        List<String> currentPackages;
        if (list2 == null) {
            currentPackages = null;
        } else {
            ArrayList<AppInfo> bypassed = new ArrayList<>();
            for (AppInfo app : list2) {
                if (Intrinsics.areEqual(app.notUsingProxy, Boolean.TRUE)) {
                    bypassed.add(app);
                }
            }
            ArrayList<String> packages = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(bypassed, 10));
            for (AppInfo app : bypassed) {
                packages.add(app.packageName);
            }
            // Both sides are sorted, so only membership matters. Current [a,b] against saved [b,a]
            // leaves Save off, while [a,b,c] against [a,b] turns it on. Two nulls also count as
            // equal.
            currentPackages = CollectionsKt.sortedWith(packages, new SortKeyComparator<>(7));
        }
        List<String> list3 = this.selectedPackages;
        List<String> savedPackages = list3 == null ? null : CollectionsKt.sortedWith(list3, new SortKeyComparator<>(8));
        View view7 = getView();
        if (view7 != null) {
            view6 = view7.findViewById(R.id.tv_select_save);
        }
        ((TextView) view6).setSelected(!Intrinsics.areEqual(currentPackages, savedPackages));
    }
}
