/*
 * Holds the state of the proxy filter screen: the repository's app list, a select-all flag, and an
 * installed-app list produced from NotUsingProxyAppsCoroutine with the IO dispatcher. Two getters
 * return the same MutableLiveData for the flag, so a write through either one reaches every
 * observer, such as SelectAllObserver. Saving launches UpdateNotUsingProxyContinuation in
 * GlobalScope on the IO dispatcher. It writes both package selections through the repository and
 * reports the outcome to the caller's callback.
 */
package app.filter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.analysis.SessionController;
import app.home.AppsRepository;
import app.home.VpnController;
import app.home.model.AppInfo;

import b0.i.b.k;
import androidx.lifecycle.MutableLiveData;

import e0.v.c.j;


import java.util.List;
import kotlinx.coroutines.Dispatchers;

public final class ProxyFilterViewModel extends AndroidViewModel {
    public final AppsRepository repository;
    public final SessionController analysis;
    public final VpnController vpn;

    public final LiveData<List<AppInfo>> apps;
    public final MutableLiveData<Boolean> allSelected;
    public final LiveData<List<AppInfo>> installedApps;

    public ProxyFilterViewModel(Application application,
                                AppsRepository dataRepository,
                                SessionController analysis,
                                VpnController vpn) {
        super(application);
        j.e(application, "application");
        j.e(dataRepository, "dataRepository");
        j.e(analysis, "analysis");
        j.e(vpn, "vpn");
        this.repository = dataRepository;
        this.analysis = analysis;
        this.vpn = vpn;

        this.apps = dataRepository.appsLiveData;
        // Created without a value, so observers get nothing until someone sets the flag.
        this.allSelected = new MutableLiveData<>();
        this.installedApps = k.N(Dispatchers.getIO(), 0L, new NotUsingProxyAppsCoroutine(
            this, null), 2);
    }

    /** The select-all state under the name the Kotlin-generation list adapter observes. */
    public final MutableLiveData<Boolean> getNotUsingProxyState() {
        return this.allSelected;
    }

    /** The select-all state under the name the Kotlin-generation click handler uses. */
    public final MutableLiveData<Boolean> getSelectAllState() {
        return this.allSelected;
    }

    /**
     * Saves the bypass (selected) and proxied (unselected) apps in the background, as the save
     * button does, and hands the result to callback.
     */
    public final void updateProxyApps(List<AppInfo> selectedApps, List<AppInfo> unselectedApps, List<AppInfo> allApps, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        // The continuation's argument order differs from this method's: allApps becomes its
        // installed list and unselectedApps its proxied list. GlobalScope keeps the save running
        // after this view model is cleared.
        app.ads.CoroutineUtils.launch(kotlinx.coroutines.GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new UpdateNotUsingProxyContinuation(selectedApps, this, allApps, unselectedApps, callback, null), 2, null);
    }

}
