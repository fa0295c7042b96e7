/*
 * Base fragment that takes its AppViewModelFactory from the shared ServiceLocator.prefStore in J,
 * creating it if needed, and exposes it through getViewModelFactory.
 */
package app.ui;

import android.app.Application;
import android.os.Bundle;

import b0.n.b.v;

import app.datasource.AppViewModelFactory;
import app.datasource.ServiceLocator;

public class BaseFragment extends v {

    public AppViewModelFactory viewModelFactory;
    public final String tag;

    public BaseFragment() {
        super();
        // Uses the runtime class name, so each subclass gets its own tag.
        String simpleName = getClass().getSimpleName();
        e0.v.c.j.d(simpleName, "this::class.java.simpleName");
        this.tag = simpleName;
    }

    /**
     * Until J has stored the factory the field is null, and this call ends in an exception instead
     * of returning.
     */
    public final AppViewModelFactory getViewModelFactory() {
        AppViewModelFactory appViewModelFactory = this.viewModelFactory;
        if (appViewModelFactory != null) {
            return appViewModelFactory;
        }
        e0.v.c.j.l("viewModelFactory");
        throw null;
    }

    @Override
    public void J(Bundle bundle) {
        super.J(bundle);
        Application application = j0().getApplication();
        e0.v.c.j.d(application, "requireActivity().application");
        e0.v.c.j.e(application, "application");
        // The same check as in BaseActivity and BaseDialogFragment, so all three share one
        // instance.
        if (ServiceLocator.prefStore == null) {
            ServiceLocator.prefStore = new AppViewModelFactory(application);
        }
        AppViewModelFactory appViewModelFactory = ServiceLocator.prefStore;
        e0.v.c.j.c(appViewModelFactory);
        e0.v.c.j.e(appViewModelFactory, "<set-?>");
        this.viewModelFactory = appViewModelFactory;
    }
}
