/*
 * Holds the home screen's state and turns VPN status callbacks into LiveData updates. The
 * constructor stores the repositories, creates or aliases the LiveData holders, makes sure the
 * SessionController singleton exists, and starts HomeViewModelInitLambda on the main dispatcher.
 * As a VpnStatusListener, onStateChanged and onActionReceived write dataFlow through postData,
 * which calls setValue, so both must run on the main thread. onTrafficChanged and the action
 * stream use postValue and may be called from any thread. The many AtomicBoolean and LiveData
 * fields are shared flags that the fragment and its helpers read and set.
 */
package app.home;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import com.miderex.core.model.ProxyQos;
import com.miderex.lightsail.AppApplication;
import com.miderex.lightsail.activities.model.RewardedResult;
import com.miderex.lightsail.home.model.UpgradeInfo;
import com.miderex.lightsail.location.model.UsageReport;
import com.miderex.lightsail.slider.model.InvitationInfo;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.analysis.SessionController;
import app.analytics.api.LogApi;
import app.datasource.ServiceLocator;
import app.home.model.AppInfo;
import app.invite.RedeemRewardedRepository;
import app.invite.ShareInviteViewModel;
import app.network.NetworkRepository;
import app.proxy.util.AppUtils;
import app.ui.LocaleUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import lightsail.vpn.free.proxy.unblock.R;
import kotlinx.coroutines.channels.Channel;

public final class HomeViewModel extends AndroidViewModel implements VpnStatusListener {
    public final LiveData<Boolean> adsLiveData;
    public final AppsRepository dataRepository;
    /**
     * This flag starts true. Every other AtomicBoolean in this class starts false.
     */
    public final AtomicBoolean firstLaunch;
    public final MutableLiveData<Boolean> connectedFlag;
    public final AtomicBoolean loading;
    public final VpnController vpnRepository;
    public final Application application;

    public Context appContext;
    public final AdsRepository adsRepository;

    public final UpgradeRepository upgradeRepository;

    public final NetworkRepository networkRepository;

    public AtomicBoolean initialized = new AtomicBoolean(false);

    public final MutableLiveData<RewardedResult> rewardLiveData;

    public HomeViewModel(
            Application application1,
            AppsRepository dataRepository,
            ConnectionRepository connectionRepository,
            UpgradeRepository upgrade,
            AdsRepository ads,
            VpnController vpn,
            NetworkRepository networkRepository,
            RedeemRewardedRepository rewardedRepository,
            ShareInviteViewModel shareRepository
    ) {
        super(application1);

        this.application = application1;
        this.dataRepository = dataRepository;
        this.upgradeRepository = upgrade;
        this.adsRepository = ads;
        this.vpnRepository = vpn;
        this.networkRepository = networkRepository;
        this.rewardedRepository = rewardedRepository;
        this.shareRepository = shareRepository;

        this.connectionStatus = new MutableLiveData<>();
        this.loading = new AtomicBoolean(false);

        this.firstLaunch = new AtomicBoolean(true);
        this.reconnecting = new AtomicBoolean(false);
        this.stopping = new AtomicBoolean(false);
        this.permissionGranted = new AtomicBoolean(false);

        // Holders built with no argument have no value until first set, so observers are not
        // called when they attach. connectedFlag, connectingFlag, failedFlag and proxyFlag start
        // at FALSE, so their observers get false at once.
        this.trafficLiveData = new MutableLiveData<>();
        this.statusLiveData = new MutableLiveData<>();
        this.dataFlow = new MutableLiveData<>();
        this.connectedFlag = new MutableLiveData<>(Boolean.FALSE);
        this.connectingFlag = new MutableLiveData<>(Boolean.FALSE);
        this.failedFlag = new MutableLiveData<>(Boolean.FALSE);
        this.messageEvents = new MediatorLiveData<>();
        this.stoppedFlag = new MutableLiveData<>();
        this.proxyFlag = new MutableLiveData<>(Boolean.FALSE);

        this.usageLiveData = new MutableLiveData<>();
        this.usageEvents = new MediatorLiveData<>();
        this.actionLiveData = new MutableLiveData<>();
        this.trafficEvents = new MutableLiveData<>();
        // serversLiveData is the repository's filteredAppsLiveData object itself, not a copy.
        // adsLiveData and upgradeLiveData below reuse the network and upgrade repositories'
        // holders in the same way.
        LiveData<List<AppInfo>> appsData = this.dataRepository.filteredAppsLiveData;
        this.serversLiveData = appsData;
        this.adsLiveData = this.networkRepository.connectedLiveData;
        this.upgradeLiveData = this.upgradeRepository.upgradeInfo;
        this.rewardLiveData = new MutableLiveData<>();
        this.invitationEvents = new MediatorLiveData<>();
        this.shareFlag = new MutableLiveData<>();
        // Make sure the session controller singleton exists
        if (SessionController.instance == null) {
            // The second check runs under the class lock, so two view models constructed at the
            // same moment do not both build a controller here. The first check skips the lock once
            // the instance exists.
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.resolve(LogApi.class);
                    NetworkRepository networkInstance = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkInstance, null);
                }
            }
        }
        // Fails with a NullPointerException rather than going on without a session controller.
        Intrinsics.checkNotNull(SessionController.instance);
        // This is the same object as shareRepository, since both fields hold the constructor
        // argument.
        this.shareRepositoryRef = shareRepository;
        this.countEvents = new MediatorLiveData<>();
        this.vpnStateFlow = CoroutineUtils.createChannel(1, 0, null, 6);
        CoroutineUtils.createChannel(1, 0, null, 6);
        this.refreshFlag = new MutableLiveData<>();
        // The job is launched in GlobalScope, so it is not cancelled when this view model is
        // cleared. It is started last, after every final field has been assigned.
        CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new HomeViewModelInitLambda(this, null), 2, null);
    }

    // Screen state HomeFragment and its helpers keep here, so it outlives the fragment's views.
    public final AtomicBoolean adShowing = new AtomicBoolean(false);
    public final AtomicBoolean connectRequested = new AtomicBoolean(false);
    public final AtomicBoolean restartPending = new AtomicBoolean(false);
    public final AtomicBoolean layoutReady = new AtomicBoolean(false);
    public final MutableLiveData<Boolean> x = new MutableLiveData<>();
    public final MutableLiveData<Boolean> y = new MutableLiveData<>();
    // Gesture locks and events the drawer and the quick-launcher sheet read and raise.
    public final AtomicBoolean isBlocked = new AtomicBoolean(false);
    public final AtomicBoolean expandBlocked = new AtomicBoolean(false);
    public final AtomicBoolean expandRestricted = new AtomicBoolean(false);
    public final MutableLiveData<Boolean> expandBlockedEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> expandRestrictedEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sheetCollapsedEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> adsLoadedEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dismissEvent = new MutableLiveData<>();
    // Connect, boost and ad flags the home listeners and observers read and raise. The click
    // listeners read "connecting" and VpnActionObserver writes "isConnecting": one flag.
    public final AtomicBoolean connecting = new AtomicBoolean(false);
    public final AtomicBoolean isConnecting = connecting;
    public final AtomicBoolean boosting = new AtomicBoolean(false);
    public final AtomicBoolean animating = new AtomicBoolean(false);
    public final AtomicBoolean adReadyOnConnect = new AtomicBoolean(false);
    public final AtomicBoolean connectHandled = new AtomicBoolean(false);
    public final AtomicBoolean hasConnected = new AtomicBoolean(false);
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> adDismissed = new MutableLiveData<>();
    // The two end markers the boost start sets before it swaps the home views (BoostAnimListener).
    public final AtomicBoolean quickConnAnimEnd = new AtomicBoolean(false);
    public final AtomicBoolean startViewAnimEnd = new AtomicBoolean(false);

    /** The start view ("moon") offset HomeLayoutPreDrawListener measured. */
    public final float getMoonTranslationY() {
        return this.startViewTranslationY;
    }

    /** The quick launcher (bottom sheet) offset HomeLayoutPreDrawListener measured. */
    public final float getQuickLauncherTranslationY() {
        return this.bottomSheetTranslationY;
    }

    /** Counts one more use of the app: the "used count +1" update, on the IO dispatcher. */
    public final void updateUsingCount(String packageName) {
        // GlobalScope keeps this job running after the view model is cleared. The caller gets no
        // result or error back.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new UpdateUsingCountJob(this, packageName, null), 2, null);
    }

    /**
     * Every caller receives the same channel instance, so each value sent to it goes to one
     * receiver, not to all of them.
     */
    public final Channel<Boolean> stateFlow() {
        vpnStateFlow.isClosedForSend();
        return this.vpnStateFlow;
    }

    @Override
    public void onStateChanged(int state, Traffic traffic, Proxy proxy, long duration) {
        if (VpnController.instance == null) {
            synchronized (VpnController.class) {
                if (VpnController.instance == null) {
                    VpnController.instance = new VpnController(null);
                }
            }
        }
        VpnController vpnController = VpnController.instance;
        Intrinsics.checkNotNull(vpnController);
        if (vpnController.isVpnConnected()) {
            // The duration is formatted by AppUtils.formatHms before it is posted. postData uses
            // setValue, so this callback must arrive on the main thread.
            postData(new Triple<>(traffic, proxy, AppUtils.INSTANCE.formatHms(duration)));
        }
    }

    @Override
    public void onQosChanged(ProxyQos qos) {
    }

    @Override
    public void onTrafficChanged(Traffic traffic, Proxy proxy, int state, long duration) {
        // If several values are posted before the main thread runs, observers see only the latest
        // Quadruple.
        this.trafficEvents.postValue(new Quadruple<>(traffic, proxy, state, duration));
    }

    @Override
    public void onActionReceived(String action) {
        // txt stays null when no localized context can be built, and the null text is still
        // posted.
        String txt = null;

        // Only the nine listed actions are handled, and any other string is ignored without
        // posting. A null action throws NullPointerException at this switch.
        switch (action) {
            case "com.miderex.lightsail.vpn.ACTION_ESTABLISH_SERVICE":
            case "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING":
            case "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS":
            case "com.miderex.lightsail.vpn.ACTION_VPN_FAIL":
            case "com.miderex.lightsail.vpn.ACTION_VPN_STOP":
            case "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING":
            case "com.miderex.lightsail.vpn.ACTION_VPN_END_LOAD_ADS":
            case "com.miderex.lightsail.vpn.ACTION_FETCH_SERVERS":
            case "com.miderex.lightsail.vpn.ACTION_CHECK_CONNECTIONS": {

                // The localized context is built once and cached in appContext.
                // AppApplication.language is therefore read only while appContext is null.
                Context localized = this.appContext;
                if (localized == null) {
                    localized = LocaleUtils.createLocalizedContext(this.application, AppApplication.language);
                    appContext = localized;
                }

                // Two pairs of actions share a text: SUCCESS and END_LOAD_ADS both show the
                // connected string, and STOP and FAIL both show tap-to-connect. For example,
                // ACTION_VPN_FAIL sets dataFlow to (null, null, tap-to-connect text) and posts the
                // action string to actionLiveData.
                switch (action) {
                    case "com.miderex.lightsail.vpn.ACTION_ESTABLISH_SERVICE":
                        txt = localized == null ? null : localized.getString(R.string.home_establish_service);
                        break;

                    case "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING":
                        txt = localized == null ? null : localized.getString(R.string.home_connecting);
                        break;

                    case "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS":
                    case "com.miderex.lightsail.vpn.ACTION_VPN_END_LOAD_ADS":
                        txt = localized == null ? null : localized.getString(R.string.home_connected);
                        break;

                    case "com.miderex.lightsail.vpn.ACTION_VPN_STOP":
                        txt = localized == null ? null : localized.getString(R.string.home_tap_to_connect);
                        break;

                    case "com.miderex.lightsail.vpn.ACTION_CHECK_CONNECTIONS":
                        txt = localized == null ? null : localized.getString(R.string.home_check_connections);
                        break;

                    case "com.miderex.lightsail.vpn.ACTION_FETCH_SERVERS":
                        txt = localized == null ? null : localized.getString(R.string.home_fetch_servers);
                        break;

                    case "com.miderex.lightsail.vpn.ACTION_VPN_FAIL":
                        txt = localized == null ? null : localized.getString(R.string.home_tap_to_connect);
                        break;

                    case "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING":
                        txt = localized == null ? null : localized.getString(R.string.home_disconnecting);
                        break;
                }

                // The null traffic and proxy mark this Triple as a status message rather than a
                // reading from onStateChanged. dataFlow changes at once, while actionLiveData
                // reaches its observers later on the main thread.
                postData(new Triple<>(null, null, txt));
                this.actionLiveData.postValue(action);
                break;
            }

            default:
                // ignore
                break;
        }
    }

    /**
     * LiveData.setValue throws IllegalStateException when called off the main thread, so every
     * caller of postData must be on it.
     */
    public final void postData(Triple<Traffic, Proxy, String> data) {
        this.dataFlow.setValue(data);
    }

    public final MutableLiveData<Boolean> refreshFlag;

    public final MutableLiveData<String> actionLiveData;

    /**
     * This field is not final, so the holder can be replaced. Observers still attached to an old
     * holder would not see values set on the new one.
     */
    public MutableLiveData<UsageReport> usageLiveData;

    public final MutableLiveData<Boolean> failedFlag;

    public final LiveData<UpgradeInfo> upgradeLiveData;

    public final AtomicBoolean stopping;

    public final MutableLiveData<Boolean> connectionStatus;

    public final MutableLiveData<Boolean> shareFlag;

    public final Channel<Boolean> vpnStateFlow;

    public final MutableLiveData<Boolean> trafficLiveData;

    public final MutableLiveData<Boolean> connectingFlag;

    public final MutableLiveData<Boolean> stoppedFlag;

    public final MediatorLiveData<UsageReport> usageEvents;

    public final MutableLiveData<Boolean> statusLiveData;

    public MutableLiveData<Boolean> proxyFlag;

    public final MediatorLiveData<Integer> countEvents;

    /**
     * Each value is (traffic, proxy, state, duration), in the order that onTrafficChanged receives
     * them.
     */
    public final MutableLiveData<Quadruple<Traffic, Proxy, Integer, Long>> trafficEvents;

    public final AtomicBoolean permissionGranted;

    /**
     * The translation floats start at 0 and keep the last measured offsets. The getters return
     * them unchanged.
     */
    public float startViewTranslationY;

    public final LiveData<List<AppInfo>> serversLiveData;

    public final RedeemRewardedRepository rewardedRepository;

    public final AtomicBoolean reconnecting;

    /**
     * Carries two kinds of Triple: (traffic, proxy, formatted duration) while connected, or (null,
     * null, status text) from onActionReceived. In the second kind the text may itself be null.
     */
    public final MutableLiveData<Triple<Traffic, Proxy, String>> dataFlow;

    public final MediatorLiveData<Boolean> messageEvents;

    public float descriptionTranslationY;
    public final ShareInviteViewModel shareRepository;
    public final ShareInviteViewModel shareRepositoryRef;

    public float bottomSheetTranslationY;

    public final MediatorLiveData<InvitationInfo> invitationEvents;
}
