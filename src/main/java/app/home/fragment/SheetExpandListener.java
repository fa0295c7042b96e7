/*
 * Reacts to the launcher bottom sheet opening or closing by comparing the new state with
 * LauncherFragment.isExpanded. A real opening hides ads in the app list, and a real closing shows
 * them again and starts an ad preload. An opening while the VPN is connected may also swap a fresh
 * native ad into the list and then reports the shown ad, using lazily created VpnController and
 * SessionController singletons.
 */
package app.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.fragment.LauncherFragment;
import com.miderex.lightsail.widget.BottomSheetLayout;
import app.ads.AdInstance;
import app.ads.AdsRepository;
import app.ads.AdsRepositoryFactory;
import app.analysis.SessionController;
import app.analytics.api.LogApi;
import app.datasource.AdStateStore;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import app.home.VpnController;
import app.connection.ui.AppListAdapter;

import lightsail.vpn.free.proxy.unblock.R;

public final class SheetExpandListener
implements BottomSheetLayout.OpenListener {

    public final LauncherFragment fragment;

    public SheetExpandListener(LauncherFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A call that repeats the current state only does the scroll below, since neither transition
     * flag becomes true.
     */
    public void onExpandChanged(boolean expanded) {
        if (!expanded) {
            // scroll the app list back to the top when the sheet closes
            View rootView = this.fragment.getView();
            RecyclerView appList = (RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.rv_apps));
            RecyclerView.LayoutManager layoutManager;
            if (appList == null) {
                layoutManager = null;
            } else {
                layoutManager = appList.getLayoutManager();
            }

            LinearLayoutManager linearManager;
            if (layoutManager instanceof LinearLayoutManager) {
                linearManager = (LinearLayoutManager) layoutManager;
            } else {
                linearManager = null;
            }

            if (linearManager != null) {
                linearManager.scrollToPositionWithOffset(0, 0);
            }
        }

        LauncherFragment launcherFragment = this.fragment;
        boolean wasExpanded = launcherFragment.isExpanded;
        // For example, isExpanded false with expanded true gives opening, true with false gives
        // closing, and equal values give neither.
        boolean opening = !wasExpanded && expanded;
        boolean closing = wasExpanded && !expanded;
        if (opening) {
            AppListAdapter adapter = launcherFragment.getAdapter();
            if (adapter != null) {
                adapter.setAdsHidden(true);
            }
        } else if (closing) {
            AppListAdapter adapter = launcherFragment.getAdapter();
            if (adapter != null) {
                adapter.setAdsHidden(false);
            }
        }

        // Stored before the VPN check, so the flag stays in step even when the method returns
        // early.
        this.fragment.isExpanded = expanded;
        if (opening) {
            if (VpnController.instance == null) {
                synchronized (VpnController.class) {
                    if (VpnController.instance == null) {
                        VpnController.instance = new VpnController(null);
                    }
                }
            }

            VpnController controller = VpnController.instance;
            // With no VPN connection, nothing is refreshed or reported for this opening.
            if (!controller.isVpnConnected()) {
                return;
            }

            AppListAdapter adapter = this.fragment.getAdapter();
            // shownAd starts as the ad already in the list and changes only when a new one is
            // installed, so the report describes whatever is visible.
            AdInstance shownAd;
            if (adapter == null) {
                shownAd = null;
            } else {
                shownAd = adapter.currentAd;
            }

            // a new ad is needed when none is shown or the shown one was already counted once
            if (adapter != null && (adapter.currentAd == null || adapter.pendingRequest++ >= 1)) {
                // With an ad already shown and pendingRequest 0, the test fails because 0 >= 1 is
                // false, and the counter becomes 1, so the ad stays; the next opening sees 1 and
                // asks for a new ad. With no current ad, the counter is not touched.
                AdsRepositoryFactory factory = AdsRepository.Companion;
                AdsRepository repository = factory.getRepository();
                AdInstance readyAd;
                // No ad is taken when AdStateStore.enabled is set or the repository cannot show
                // release ads.
                if (AdStateStore.enabled || !repository.canShowReleaseAds()) {
                    readyAd = null;
                } else {
                    readyAd = repository.getNativeAd();
                }

                if (readyAd != null) {
                    AppListAdapter listAdapter = this.fragment.getAdapter();
                    if (listAdapter != null) {
                        listAdapter.currentAd = readyAd;
                        listAdapter.notifyItemChanged(2);
                        // Resetting the counter to 1 means the very next opening already asks for
                        // a replacement.
                        listAdapter.pendingRequest = 1;
                    }

                    shownAd = readyAd;
                }

                // Preloads only when nothing was taken and no load is running, so a second load is
                // not started.
                if (readyAd == null && !factory.getRepository().isLoading()) {
                    factory.getRepository().startPreload();
                }
            }

            if (!AdStateStore.enabled) {
                if (SessionController.instance == null) {
                    synchronized (SessionController.class) {
                        if (SessionController.instance == null) {
                            LogApi api = ServiceLocator.create(LogApi.class);
                            NetworkRepository networkRepository = NetworkRepository.getInstance();
                            SessionController.instance = new SessionController(api, networkRepository, null);
                        }
                    }
                }

                SessionController session = SessionController.instance;
                // Without an ad, the report carries weight -1, no unit id and status 1.
                session.reportConnectionEvent(9, shownAd == null ? -1 : shownAd.getWeight(), shownAd != null ? shownAd.getAdUnitId() : null, shownAd != null ? shownAd.getStatus() : 1);
            }
        } else if (closing) {
            AdsRepository.Companion.getRepository().startPreload();
        }

    }
}
