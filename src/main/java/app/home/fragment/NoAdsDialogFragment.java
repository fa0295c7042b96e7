/*
 * A dialog fragment that inflates its layout, sizes and dims its window, and wires an open button
 * and a close button. In N it records in preferences that the dialog was shown and reports the ads
 * state to a lazily created SessionController. TAG holds the class's simple name.
 */
package app.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.CoroutineUtils;
import app.analysis.SessionController;
import app.analytics.api.LogApi;
import app.datasource.PreferencesKeys;
import app.datasource.ServiceLocator;
import app.datasource.SetNoAdsDialogShownAction;
import app.network.NetworkRepository;
import app.ui.BaseDialogFragment;

import lightsail.vpn.free.proxy.unblock.R;

public final class NoAdsDialogFragment extends BaseDialogFragment {
    public static final NoAdsDialogFragment INSTANCE = null;
    public static final String TAG;
    /**
     * Passed as the second argument of reportAdsState in N; it defaults to false and is not set
     * anywhere in this class.
     */
    public boolean adsLoaded;

    @Override
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = null;
        // The condition is constant, so the layout is always inflated, without being attached to
        // viewGroup.
        if (0 == 0) {
            rootView = layoutInflater.inflate(R.layout.fragment_no_ads_activity, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void N() {
        super.N();
        CoroutineUtils.launch(PreferencesKeys.INSTANCE, null, 0, new SetNoAdsDialogShownAction(true, null), 3, null);
        // Lazily create the shared session controller
        if (SessionController.instance == null) {
            // Double-checked locking: the second null test inside the lock stops two threads from
            // both creating a controller.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = (LogApi) ServiceLocator.resolve(LogApi.class);
                    NetworkRepository companion = NetworkRepository.Companion;
                    NetworkRepository networkRepository = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository, null);
                }
            }
        }
        SessionController sessionController = SessionController.instance;
        sessionController.reportAdsState(true, adsLoaded);
    }

    @Override
    public void b0() {
        super.b0();
        Dialog dialog = this.l0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width comes from the dialog_width dimension resource; -1 is MATCH_PARENT, so the
                // window height matches its parent.
                window.setLayout((int) k0().getResources().getDimension(R.dimen.dialog_width), -1);
            }
        }
        Dialog dialog3 = this.l0;
        if (dialog3 != null) {
            Window window2 = dialog3.getWindow();
            if (window2 != null) {
                // 0.8 dims the content behind the dialog to 80 percent.
                window2.setDimAmount(0.8f);
            }
        }
        Dialog dialog5 = this.l0;
        if (dialog5 != null) {
            // Lets the back key cancel the dialog.
            dialog5.setCancelable(true);
        }
    }

    @Override
    public void d0(View view, Bundle bundle) {
        super.d0(view, bundle);
        View view2 = this.M;
        ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_open_now))).setOnClickListener(new ShareClickListener3(this, view));
        View view3 = this.M;
        ((ImageView) (view3 == null ? null : view3.findViewById(R.id.iv_close))).setOnClickListener(new DismissOnClickListener(this));
    }

    static {
        String simpleName = NoAdsDialogFragment.class.getSimpleName();
        TAG = simpleName;
    }
}
