/*
 * Backs the home screen with LiveData for connection status, traffic, servers, upgrade and
 * rewards, and takes VPN callbacks through TrafficListener2. Status and traffic callbacks become
 * display values in connectionInfo, statusText and trafficStats. Construction launches
 * HomeViewModelInitCoroutine on the main thread. User actions such as picking an app or entering a
 * promo code run as background coroutines.
 */
package app.home.repository

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdsRepository
import app.analysis.AnalysisRepository
import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.invite.ShareInviteViewModel
import app.invite.ShareRepositoryProvider
import app.vpn.share.AppInfo
import app.network.NetworkRepository
import rewarded.model.RewardedResult
import app.slider.RedeemRewardedRepository
import app.slider.ShareRepository
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.lightsail.AppApplication
import com.miderex.lightsail.home.model.UpgradeInfo
import com.miderex.lightsail.location.model.UsageReport
import com.miderex.lightsail.slider.model.InvitationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

/**
 * connectionRepository is a plain constructor parameter, not a property, so the class keeps no
 * reference to it.
 */
class HomeViewModel(
    application: Application,
    val dataRepository: AppsRepository,
    connectionRepository: ConnectionRepository,
    val upgradeRepository: UpgradeRepository,
    val adsRepository: AdsRepository,
    val vpnRepository: VpnRepository,
    val networkRepository: NetworkRepository,
    val rewardedRepository: RedeemRewardedRepository,
    val shareRepository: ShareRepository,
) : AndroidViewModel(application), TrafficListener2 {

    /**
     * Holds traffic, proxy and a display text. It starts with no traffic or proxy and the
     * tap-to-connect text, and each update replaces the whole triple.
     */
    @JvmField
    val connectionInfo: MutableLiveData<Triple<Traffic?, Proxy?, String?>> =
        MutableLiveData<Triple<Traffic?, Proxy?, String?>>(
            Triple(
                null,
                null,
                application.getString(R.string.home_tap_to_connect),
            ),
        )

    @JvmField
    val isServiceReady: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    @JvmField
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    @JvmField
    val isAdShown: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * This and the other MediatorLiveData fields get no source and no starting value in this
     * class.
     */
    val pendingActions: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()

    /**
     * Unlike the flags above, this starts with no value, so observers get nothing until it is
     * first set.
     */
    @JvmField
    val isFetchingServers: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    @JvmField
    var isProcessing: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    @JvmField
    var usageReport: MutableLiveData<UsageReport?> = MutableLiveData<UsageReport?>()
    val usageReportStream: MediatorLiveData<UsageReport?> = MediatorLiveData<UsageReport?>()

    @JvmField
    val statusText: MutableLiveData<String?> = MutableLiveData<String?>()

    @JvmField
    val trafficStats: MutableLiveData<Quadruple<Traffic?, Proxy?, Int?, Long?>?> =
        MutableLiveData<Quadruple<Traffic?, Proxy?, Int?, Long?>?>()

    /**
     * This is the same LiveData object the repository holds, passed straight through.
     */
    @JvmField
    val serverList: LiveData<List<AppInfo>> = dataRepository.selectedAppsLive

    @JvmField
    val isVpnActive: LiveData<Boolean> = networkRepository.connectedLiveData

    @JvmField
    val upgradeInfo: LiveData<UpgradeInfo?> = upgradeRepository.upgradeInfoLiveData

    @JvmField
    val serverSelection: MutableLiveData<RewardedResult> = MutableLiveData<RewardedResult>()
    val invitationInfo: MediatorLiveData<InvitationInfo> = MediatorLiveData<InvitationInfo>()

    @JvmField
    val shareRepositoryRef: ShareRepository
    val retryCount: MediatorLiveData<Int?> = MediatorLiveData<Int?>()

    /**
     * With capacity one, a single request can wait unread, and a second send suspends until the
     * first is received.
     */
    @JvmField
    val connectRequests: Channel<Boolean> = Channel<Boolean>(1)

    @JvmField
    val disconnectRequests: Channel<Boolean> = Channel<Boolean>(1)

    /**
     * This becomes true once the initial coroutine has been launched, not once it has finished.
     */
    @JvmField
    var ready = false

    // drops a pending request before handing out the channel
    fun resetConnectRequests(): Channel<Boolean> {
        connectRequests.poll()
        return connectRequests
    }

    fun getServerListLive(): LiveData<List<AppInfo>> {
        return serverList
    }

    fun selectApp(packageName: String) {
        // Because it runs in viewModelScope, the update is cancelled when the view model is
        // cleared. The IO dispatcher keeps it off the main thread.
        viewModelScope.launch(Dispatchers.IO) { selectAppJob(packageName) }
    }

    fun applyPromoCode(promoCode: String) {
        // GlobalScope keeps the redemption running even after the view model is cleared.
        GlobalScope.launch { applyPromoCodeJob(promoCode) }
    }

    /** The app's used count goes up by one (UpdateUsingCountCoroutine). */
    private fun selectAppJob(packageName: String) = UpdateUsingCountCoroutine(this, packageName).invoke()

    /** Redeems the code; a result goes to serverSelection (AcceptedInvitationCoroutine). */
    private suspend fun applyPromoCodeJob(promoCode: String) = AcceptedInvitationCoroutine(this, promoCode).invoke()

    override fun onTrafficUpdate(index: Int, traffic: Traffic?, proxy: Proxy?, duration: Long) {
        // Updates that arrive while the VPN is not connected are dropped, so they cannot replace
        // the status text that onStatus posted.
        if (VpnRepository.getInstance().isConnected()) {
            val values =
                Triple<Traffic?, Proxy?, String?>(traffic, proxy, duration.formatElapsed())
            connectionInfo.postValue(values)
        }
    }

    override fun onStatus(action: String) {
        // This first pass is a filter: any action outside the list returns without touching either
        // LiveData.
        when (action) {
            "com.miderex.lightsail.vpn.ACTION_ESTABLISH_SERVICE",
            "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING",
            "com.miderex.lightsail.vpn.ACTION_VPN_FAIL",
            "com.miderex.lightsail.vpn.ACTION_VPN_STOP",
            "com.miderex.lightsail.vpn.ACTION_FETCH_SERVERS",
            "com.miderex.lightsail.vpn.ACTION_CHECK_CONNECTIONS",
            "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING",
            "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS",
            "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS_SHOW_ADS",
                -> {
            }

            else -> return
        }
        // ACTION_VPN_FAIL and ACTION_VPN_STOP pass the filter but match no branch below, so both
        // show the tap-to-connect text.
        val application = getApplication<Application?>() as AppApplication?
        val action1 = when (action) {
            "com.miderex.lightsail.vpn.ACTION_ESTABLISH_SERVICE" ->
                application?.getString(R.string.home_establish_service)
            "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING" ->
                application?.getString(R.string.home_connecting)
            "com.miderex.lightsail.vpn.ACTION_FETCH_SERVERS" ->
                application?.getString(R.string.home_fetch_servers)
            "com.miderex.lightsail.vpn.ACTION_CHECK_CONNECTIONS" ->
                application?.getString(R.string.home_check_connections)
            "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING" ->
                application?.getString(R.string.home_disconnecting)
            "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS",
            "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS_SHOW_ADS",
                -> application?.getString(R.string.home_connected)
            else -> application?.getString(R.string.home_tap_to_connect)
        }
        val values = Triple<Traffic?, Proxy?, String?>(null, null, action1)
        connectionInfo.postValue(values)
        // statusText is set with setValue, so this callback must run on the main thread. It
        // receives the raw action string, not the display text.
        statusText.value = action
    }

    override fun onTrafficReport(
        traffic: Traffic?,
        proxy: Proxy?,
        index: Int,
        duration: Long,
    ) {
        // setValue is used here too, so this callback must also run on the main thread. Unlike
        // onTrafficUpdate, it does not check whether the VPN is connected.
        trafficStats.value =
            Quadruple<Traffic?, Proxy?, Int?, Long?>(
                traffic,
                proxy,
                index,
                duration,
            )
    }


    /** The invite view model the share screens use (HomeActivity asks it for the invitation). */
    val inviteViewModel: ShareInviteViewModel
        get() = ShareRepositoryProvider.getInstance()

    /** Attaches the view model's data holders to their sources (HomeViewModelInitCoroutine). */
    private fun loadServersAndUpdate(application: Application) = HomeViewModelInitCoroutine(this, application).invoke()

    init {
        // The session controller singleton is made here if nothing made it yet.
        if (AnalysisRepository.instance == null) synchronized(AnalysisRepository::class.java) {
            // The check is repeated inside the lock so that two threads that both saw null create
            // only one instance.
            if (AnalysisRepository.instance == null) AnalysisRepository.instance = AnalysisRepository(ServiceLocator.resolve(LogApi::class.java), NetworkRepository.getInstance())
        }
        // shareRepositoryRef is a val without an initializer, so it must be assigned here in init.
        shareRepositoryRef = shareRepository
        // GlobalScope means this is not cancelled when the view model is cleared. The Main
        // dispatcher keeps its LiveData work on the main thread.
        GlobalScope.launch(Dispatchers.Main) { loadServersAndUpdate(application) }
        ready = true
    }
}
