package app.home.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.RewardedAdListener
import app.base.BaseFragment
import app.connection.ui.CheckConnectionAdapter
import app.connection.ui.CheckData
import app.home.VpnController
import app.home.VpnStatusViewModel
import com.google.android.gms.ads.rewarded.RewardItem
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import lightsail.vpn.free.proxy.unblock.R
import app.net.params.HttpClientKt
import java.util.concurrent.TimeUnit
import okhttp3.Request
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Connection check screen body (hosted by CheckConnectionActivity): a list of check rows
 * (CheckConnectionAdapter), a progress bar and the fix button whose label follows the fix state.
 */
open class CheckConnectionFragment2 : BaseFragment() {

    @JvmField
    var adapter: CheckConnectionAdapter? = null

    val vm by activityViewModels<VpnStatusViewModel> { viewModelFactory }
    val checkViewModel by viewModels<CheckConnectionViewModel>()

    var fromNotification = false
    val fragmentTag: String = "CheckConnectionFragment"

    /** 1 = boost speed, 2 = free add (logged by the free-add button). */
    @JvmField
    var fixMode = 0
    var connectState = 0
    var pendingRetry = false
    var pendingReconnect = false
    var vpnOff = false
    var useFlag = false
    val proxyFlag = AtomicBoolean(false)
    /** What the last proxy check measured (null: no answer). */
    var proxyQos: ProxyQos? = null
    val cancelled = AtomicBoolean(false)
    val progressLiveData = MutableLiveData<Boolean>()

    /** The premium fix's video wait (VideoAdLoadingCoroutine); a new fix click cancels the previous one. */
    @JvmField
    var loadingJob: Job? = null

    /** The premium fix's rewarded video: closing it restarts the VPN with the premium fix (RewardedAdClosedTask). */
    @JvmField
    val adListener: RewardedAdListener = object : RewardedAdListener {
        override fun onAdClosed() {
            lifecycleScope.launch { RewardedAdClosedTask(this@CheckConnectionFragment2).run() }
        }

        override fun onAdFailed(errorCode: Int) {
            view?.findViewById<TextView>(R.id.tv_fix_it)?.setText(R.string.check_connection_button_premium_fix_it_retry)
        }

        override fun onAdOpened() {}

        override fun onUserEarnedReward(rewardItem: RewardItem) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_check_connection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_check)
        list.layoutManager = LinearLayoutManager(requireContext())
        adapter = CheckConnectionAdapter(list, arrayListOf(CheckData(1), CheckData(2), CheckData(3)))
        list.adapter = adapter
        view.findViewById<View>(R.id.iv_fix).setOnClickListener(ActionClickListener(this as CheckConnectionFragment))
        view.findViewById<View>(R.id.tv_fix_it).setOnClickListener(CheckConnectionFixClickListener(this as CheckConnectionFragment))
        lifecycleScope.launch(Dispatchers.Main, block = onViewCreated(this))
    }

    override fun onFragmentStart() {}

    override fun onDestroyView() {
        cancelled.set(true)
        super.onDestroyView()
    }

    /** Leaving (Back shows the exit ad and finishes) is allowed unless a fix run is in progress. */
    fun canGoBack(): Boolean = !vm.started.get()

    suspend fun pause(millis: Long) = delay(millis)

    /** Runs the whole check list once (CheckVpnAction) with the given application context. */
    suspend fun runConnectionTests(context: Context) {
        withContext(Dispatchers.IO) { CheckVpnAction(this@CheckConnectionFragment2, context.applicationContext)() }
    }

    /**
     * Probes the current proxy through its qos: (reachable, loss in whole percent, usable).
     * A missing proxy counts as unreachable.
     */
    suspend fun checkProxyQuality(context: Context, proxy: Proxy?): Triple<Boolean, ProxyQos?, Boolean> {
        proxyQos = null
        if (proxy == null) return Triple(false, null, false)
        // The service measures the proxy on request (subscribeQos), answered through onQosReceived.
        val qos = withTimeoutOrNull(5000L) { VpnController.getInstance().createProxyQosChannel(listOf(proxy)).first().firstOrNull() }
        proxyQos = qos
        val canConnect = qos != null && qos.ping >= 0   // a failed probe reports -1
        val loss = qos?.let { (it.dropRate * 100).toInt() } ?: 100
        return Triple(canConnect, qos, canConnect && loss < 50)
    }

    /** GETs [url] with the app's HTTP client and returns (verify(code), code); a failed request gives code -1. */
    suspend fun checkUrl(url: String, verify: (Int) -> Boolean): Pair<Boolean, Int> = withContext(Dispatchers.IO) {
        val code = try {
            val client = HttpClientKt.createClient().newBuilder().callTimeout(10, TimeUnit.SECONDS).build()
            client.newCall(Request.Builder().url(url).build()).execute().use { it.code }
        } catch (e: Exception) {
            -1
        }
        Pair(verify(code), code)
    }

    /** Fix button label by state: 0 got it, 1 fix it, 2 premium retry, 3 premium fix, 4 free add. */
    fun updateFixViewState(state: Int, progress: Int) {
        val root = view ?: return
        val label = when (state) {
            0 -> R.string.check_connection_button_got_it
            1 -> R.string.check_connection_button_fix_it
            2 -> R.string.check_connection_button_premium_fix_it_retry
            3 -> R.string.check_connection_button_premium_fix_it
            else -> R.string.check_connection_button_free_add
        }
        root.findViewById<TextView>(R.id.tv_fix_it).setText(label)
        root.findViewById<ProgressBar>(R.id.pb_check).progress = progress
    }

    fun setNormalFixVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.iv_fix)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Row 1 carries the overall state. */
    fun updateState(state: Int) {
        adapter?.updateItem(1, state, null, null, null, null, null, null, null, null, null, null)
    }

    fun updateProgress(value: Float, indeterminate: Boolean = false) {
        val bar = view?.findViewById<ProgressBar>(R.id.pb_check) ?: return
        bar.isIndeterminate = indeterminate
        bar.progress = value.toInt()
    }

    companion object {
        /**
         * Subscribes the fix button, state row and progress bar to the check result (progress runs
         * from 0 to 100), then runs the checks once.
         */
        @JvmStatic
        suspend fun runInitialCheck(fragment: CheckConnectionFragment2) {
            val model = fragment.checkViewModel
            fragment.vm.connectionState.observe(fragment.viewLifecycleOwner) { action ->
                model.viewModelScope.launch { SubscribeModelTask(action, fragment, 0f, 100f).run() }
            }
            fragment.runConnectionTests(fragment.requireContext())
        }

        /** Toggles the premium-fix choice shown by iv_fix. */
        @JvmStatic
        fun updateFixIcon(fragment: CheckConnectionFragment2) {
            val fix = fragment.view?.findViewById<ImageView>(R.id.iv_fix) ?: return
            fix.isSelected = !fix.isSelected
        }
    }
}

/** The name the activity and the Java listeners use. */
class CheckConnectionFragment : CheckConnectionFragment2()
