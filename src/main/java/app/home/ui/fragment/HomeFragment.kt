/*
 * Runs the home screen of a VPN app: it inflates the layout, paints the background, wires click
 * listeners and LiveData observers, and plays the animation that starts a connection. State lives
 * mostly outside the fragment, in the activity-scoped HomeViewModel, VpnController, AdsRepository,
 * AdStateStore and the static HomeAnimUtils, while listener and observer classes get this fragment
 * and reach its public fields and methods. onViewCreated sets up the visuals first and then, only
 * when the region is allowed, the child fragments, observers and listeners. Atomic flags guard
 * one-shot or timed work: isPaused blocks dialogs after state is saved, isFirstRun allows one
 * no-ads dialog, and isBannerRefreshing paces the banner loop.
 */
package app.home.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.lightsail.home.ui.activity.LuckySpinActivity
import com.miderex.lightsail.location.model.CityWithOneServerVo
import com.miderex.lightsail.location.ui.activity.LocationActivity
import com.miderex.lightsail.location.model.UsageReport
import com.miderex.lightsail.widget.BoostAnimLayout
import com.miderex.lightsail.widget.BottomSheetLayout
import com.miderex.lightsail.widget.DrawerLayout
import com.miderex.lightsail.widget.OkConstraintLayout
import com.miderex.lightsail.widget.StartView3
import com.opensource.svgaplayer.SVGAImageView
import app.datasource.AdStateStore
import app.ads.NoAdsPolicy
import app.config.CosineInterpolator
import app.config.SvgaProvider
import app.network.NetworkRepository
import app.analysis.AnalyticsLogger
import app.ui.BaseFragment
import app.home.BackVideoCallback
import app.home.NotificationRepository
import app.home.showToast
import app.home.FrontVideoCallback
import app.home.GiveawayRepository
import app.home.HomeAnimUtils
import app.home.HomeViewModel
import app.home.LockableLayoutManager
import app.home.Quadruple
import app.home.SvgaLoopListener
import app.home.SvgaRestartListener
import app.home.VpnController
import app.home.fragment.*
import app.home.fragment.CustomDialogFragment as BaseSheetFragment
import app.connection.ui.HomeConnectionProgressAdapter
import app.location.LocationRepository
import app.proxy.util.AppUtils
import app.ads.AdsRepository
import app.util.ConnectionTracker
import app.widget.anim.StartResumeRunnable
import app.widget.anim.StartViewPauseTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import lightsail.vpn.free.proxy.unblock.R
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registers itself with the home DrawerLayout in onViewCreated. Most UI reactions are delegated to
 * helper classes that receive this instance, so changing a public field or method here can affect
 * those classes.
 */
class HomeFragment : BaseFragment(), DrawerLayout.ActionListener {

    /**
     * Shared with every fragment of the same activity and outlives this fragment's view.
     * Coroutines launched in viewModelScope keep running after the view is destroyed, which is why
     * most view lookups below go through the nullable view. viewModelScope dispatches on
     * Dispatchers.Main.immediate, so a launch from the main thread runs inline until its first
     * suspension.
     */
    val viewModel: HomeViewModel by activityViewModels { viewModelFactory }

    /**
     * The three lateinit animators are never assigned in this class; reading one before some other
     * code assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var testItAnimationY: ObjectAnimator
    lateinit var boostItAnimationY: ObjectAnimator
    lateinit var tipsAndSpeedSlowAnimationY: ObjectAnimator
    @JvmField val spinInProgress = AtomicBoolean(false)
    /**
     * The view inflated in onCreateView; after that it is the same object that view and
     * requireView return.
     */
    private lateinit var root: View
    /**
     * Refilled in onViewCreated in a fixed order: index 0 is the SliderFragment and index 1 is the
     * LauncherFragment, and the bottom-sheet setup casts index 1.
     */
    val fragments: ArrayList<app.base.BaseFragment> = arrayListOf()
    @JvmField var retryDelay = 10L
    /**
     * Consumed by checkVpnPermission with compareAndSet, so at most one call per fragment instance
     * can see it true.
     */
    @JvmField val isFirstRun = AtomicBoolean(true)
    /**
     * Holds the banner refresh loop from updateHomeBanner; that method cancels the old job before
     * starting a new one, so one instance runs at most one loop.
     */
    @JvmField var bannerJob: Job? = null
    /**
     * Set true after each 60 second wait and cleared after each banner load, so it marks that a
     * refresh is due.
     */
    private val isBannerRefreshing = AtomicBoolean(false)
    @JvmField val isHomeVisible = AtomicBoolean(true)
    private var trackerStarted = false
    private var tracker: ConnectionTracker? = null
    /**
     * True from onResume until onStop; onPause leaves it unchanged.
     */
    private var isHomeResumed = false
    @JvmField var spinJob: Job? = null
    /**
     * True once onSaveInstanceState has run and false again from onStart or onResume. While it is
     * set, userConfirmStop and showPremiumDialog show nothing, because committing a dialog after
     * state is saved makes the FragmentManager throw IllegalStateException.
     */
    @JvmField val isPaused = AtomicBoolean(false)
    /** The ad PositiveClickListener fetched; UpgradeDismissCallback clears it on dismiss. */
    @JvmField var pendingAd: app.ads.AdInstance? = null

    /**
     * Process-wide values, not per instance: all start at 0f, and a recreated HomeFragment sees
     * whatever the previous one left until they are written again.
     */
    companion object {
        @JvmField
        var cloudOffset = 0f
        @JvmField
        var startOffsetX = 0f
        @JvmField
        var bottomMargin = 0f
        @JvmField
        var dpScale = 0f
        // Ad slot offsets computed by HomeLayoutPreDrawListener and read by AdsLayoutUpdate.
        @JvmField
        var videoNativeAdOffset = 0f
        @JvmField
        var nativeAdOffset = 0f
        @JvmField
        var bannerAdOffset = 0f
        @JvmField
        var bottomOffset = 0f

        /** Opens the location picker (request 2), on the premium tab when isPremium is true. */
        @JvmStatic
        fun openLocationPicker(fragment: HomeFragment, isPremium: Boolean) {
            // Nothing happens when the fragment is detached, since activity is null. Request code
            // 2 is the only one onActivityResult accepts.
            fragment.activity?.startActivityForResult(Intent(fragment.context, LocationActivity::class.java).apply {
                if (isPremium) {
                    putExtra("currentItem", 1)
                }
                putExtra("isGiveaway", false)
            }, 2)
        }
    }

    /** The ad fetched for a stop/cancel dialog choice; its dismiss listener clears it. */
    @JvmField
    var pendingTask: app.ads.AdInstance? = null
    /** Set by VpnActionObserver on ACTION_VPN_END_LOAD_ADS and consumed on ACTION_VPN_SUCCESS. */
    @JvmField
    var isReady = false
    @JvmField
    val vpnPermissionTag = "VpnPermissionDialog"

    /**
     * Called from a coroutine in handleStartClick; requireContext throws IllegalStateException if
     * the fragment has been detached by the time it runs.
     */
    suspend fun showNoNetworkToast() {
        showToast(requireContext(), "network unavailable, please check your network")
    }

    /**
     * Inflated with attachToRoot false, so the container attaches it; the result is kept in root
     * as well.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_home2, container, false)
        return root
    }

    /**
     * The visible text depends on adsLiveData, not on text: when its value is true the description
     * shows and the network-unavailable text hides, otherwise the reverse, and while stopping is
     * set both hide. A null text keeps the old description. Example: adsLiveData holds null, so
     * flag is false, the description goes GONE and the network-unavailable text goes VISIBLE.
     */
    fun updateConnectionDescription(text: String?) {
        val flag = viewModel.adsLiveData.value == true
        if (text != null) {
            view?.findViewById<TextView>(R.id.tv_connect_description)?.visibility = VISIBLE
            view?.findViewById<TextView>(R.id.tv_connect_description)?.text = text
        }
        view?.findViewById<TextView>(R.id.tv_connect_description)?.visibility = if (!flag) GONE else VISIBLE
        view?.findViewById<TextView>(R.id.tv_network_unavailable)?.visibility = if (flag) GONE else VISIBLE
        if (viewModel.stopping.get()) {
            view?.findViewById<TextView>(R.id.tv_connect_description)?.visibility = GONE
            view?.findViewById<TextView>(R.id.tv_network_unavailable)?.visibility = GONE
        }
    }

    /**
     * First half of a connect tap, before startConnecting. With a network it resets adShowing,
     * empties the ad container and loads home ads off the main thread; without one it only shows a
     * toast. The result of getAndSet is ignored.
     */
    fun handleStartClick() {
        if (NetworkRepository.hasConnectedNetwork()) {
            viewModel.adShowing.getAndSet(false)
            val flAds = view?.findViewById<FrameLayout>(R.id.fl_ads)
            flAds?.removeAllViews()
            viewModel.viewModelScope.launch(AdStateStore.backgroundContext()) {
                AdsRepository.getInstance().loadHomeAds()
            }
        } else {
            // Launched without an extra context, so the toast runs on the main dispatcher of
            // viewModelScope.
            viewModel.viewModelScope.launch {
                this@HomeFragment.showNoNetworkToast()
            }
        }
    }

    /**
     * The connect a tap asks for (the tap's connect click): VpnController's toggle starts the VPN
     * (ConnectingStarter, HomeFragment.startConnecting's body).
     */
    fun startConnecting() {
        viewModel.viewModelScope.launch { ConnectingStarter().run() }
    }

    /**
     * Stops the VPN first and asks for confirmation only afterwards. If stopVpnAsync returns
     * false, if state is saved, or if a confirm dialog is already showing, nothing more happens.
     * Otherwise a sheet shows whose button runs ConnectActionCallback and whose listener is
     * StartDialogCallback. Main.immediate lets the coroutine start inline when called on the main
     * thread.
     */
    fun userConfirmStop(startView: StartView3) {
        viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
            val flag = VpnController.getInstance().stopVpnAsync(false)
            if (!flag) {
                return@launch
            }
            if (isPaused.get()) {
                return@launch
            }
            // The tag is the one used in the show call below, so a second tap while the dialog is
            // up does not stack another copy.
            if (parentFragmentManager.findFragmentByTag("ExitDoubleConfirmDialog") != null) {
                return@launch
            }
            val confirmListener = ConnectActionCallback(startView, this@HomeFragment)
            val stopCancelListener = StartDialogCallback(startView, this@HomeFragment)
            val builder = BaseSheetFragment.Builder()
            builder.setTitle(R.string.dialog_double_confirm_title_stop_connection, 4)
            builder.setIcon(R.drawable.bg_double_confirm, 1)
            // The apply block below sets closeVisible again, and the later assignment wins, so it
            // is false when show runs.
            builder.dialog.closeVisible = true
            builder.dialog.cancelable = true
            builder.dialog.listener = stopCancelListener
            // The button label is the yes string in white; SPAN_EXCLUSIVE_EXCLUSIVE keeps the
            // color from spreading to text inserted at either edge.
            builder.addButton(
                SpannableStringBuilder().append(
                    builder.getMyContext().getString(R.string.dialog_exit_game_lobby_yes),
                    ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ),
                null,
                confirmListener
            )
            builder.dialog.apply {
                closeVisible = false
                dialogType = 1
                show(this@HomeFragment.parentFragmentManager, "ExitDoubleConfirmDialog")
            }
        }
    }

    /**
     * Drives the premium-server widgets by code: 1 hides the whole group and stops the rotation, 2
     * starts rotating the second icon only while the VPN is connected, 3 stops the rotation, and 4
     * shows the group and rotates only if the session started at least a minute ago. Any other
     * value changes nothing. Example for 4: a session that started 30 s ago gives 30000 < 60000,
     * so the views appear without rotation.
     */
    fun changeSpinStatus(status: Int) {
        viewModel.viewModelScope.launch {
            when (status) {
                1 -> {
                    view?.findViewById<View>(R.id.view_premium_server_vertical_line)?.visibility = GONE
                    view?.findViewById<View>(R.id.view_premium_server_vertical_line2)?.visibility = GONE
                    view?.findViewById<AppCompatImageView>(R.id.view_premium_server)?.visibility = GONE
                    view?.findViewById<TextView>(R.id.tv_premium_server)?.visibility = GONE
                    view?.findViewById<ImageView>(R.id.iv_premium_server_activity)?.visibility = GONE
                    view?.findViewById<ImageView>(R.id.iv_premium_server_activity2)?.visibility = GONE
                    view?.findViewById<ImageView>(R.id.iv_premium_server_activity2)?.clearAnimation()
                }
                2 -> {
                    when {
                        VpnController.getInstance().isVpnConnected() -> {
                            view?.findViewById<ImageView>(R.id.iv_premium_server_activity2)?.visibility = VISIBLE
                            // Skips views that already have an animation, so a repeated status 2
                            // does not restart the rotation from its start angle.
                            if (view?.findViewById<ImageView>(R.id.iv_premium_server_activity2)?.animation == null) {
                                view?.findViewById<ImageView>(R.id.iv_premium_server_activity2)?.let { image ->
                                    AnimationUtils.loadAnimation(
                                        context,
                                        R.anim.anim_rotation
                                    ).apply {
                                        // Overrides the resource's duration to one turn per 2000
                                        // ms; the linear interpolator keeps the speed constant
                                        // across repeats.
                                        duration = 2000
                                        interpolator = LinearInterpolator()
                                        image.startAnimation(this)
                                    }
                                }
                            }
                        }
                    }
                }
                3 -> {
                    view?.findViewById<ImageView>(R.id.iv_premium_server_activity2)?.clearAnimation()
                }
                4 -> {
                    val nowTime = System.currentTimeMillis()
                    val sessionStartTime = AdStateStore.getSessionStart()
                    val resultOfCalculated = nowTime - sessionStartTime
                    // 1000L * 60 = 60000 ms, one minute.
                    val flag = resultOfCalculated >= 1000L * 60
                    view?.findViewById<View>(R.id.view_premium_server_vertical_line)?.visibility = VISIBLE
                    view?.findViewById<View>(R.id.view_premium_server_vertical_line2)?.visibility = VISIBLE
                    view?.findViewById<AppCompatImageView>(R.id.view_premium_server)?.visibility = VISIBLE
                    view?.findViewById<TextView>(R.id.tv_premium_server)?.visibility = VISIBLE
                    view?.findViewById<ImageView>(R.id.iv_premium_server_activity)?.visibility = VISIBLE
                    view?.findViewById<ImageView>(R.id.iv_premium_server_activity2)?.visibility = VISIBLE

                    if (!flag) return@launch

                    // Unlike status 2, there is no check for a running animation here;
                    // startAnimation replaces whatever the view was playing.
                    view?.findViewById<ImageView>(R.id.iv_premium_server_activity2)?.let { image ->
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.anim_rotation
                        ).apply {
                            duration = 2000
                            interpolator = LinearInterpolator()
                            image.startAnimation(this)
                        }
                    }

                }
            }
        }
    }

    /**
     * Hands the city, which may be null, to CitySelectedUpdate and invokes it on the main
     * dispatcher of viewModelScope.
     */
    fun applySelectedCity(cityVo: CityWithOneServerVo?) {
        viewModel.viewModelScope.launch {
            CitySelectedUpdate(this@HomeFragment, cityVo)()
        }
    }

    // SPIN 프리미엄서버 흰색선 유동적 이동
    fun startFloatAnimation(view: View, y: Long): ObjectAnimator {
        // The keyframes are offsets around the view's current translationY. Example: translationY
        // 0 and y = 10 give -10, 10, -10 over 1000 ms, then the cycle plays backward. With
        // INFINITE repeats it runs until the caller cancels the returned animator.
        val translation = y.toFloat()
        val animator = ObjectAnimator.ofFloat(
            view, "translationY",
            // Top to Down Translation animation, if you only need down to top, delete this line
            view.translationY - translation,
            view.translationY + translation,
            // Down to Top Translation animation
            view.translationY - translation
        )
        animator.duration = 1000
        // repeat count [0 --> vibrate once] [1 --> vibrate twice] [-1 --> vibrate repeatedly]
        animator.repeatCount = ValueAnimator.INFINITE
        // repeat mode [1 --> restart] [2 --> reverse]
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()
        return animator
    }

    /**
     * autoSpin carries isPremium to LuckySpinActivity; nothing happens while the fragment is
     * detached.
     */
    fun openLuckySpin(isPremium: Boolean) {
        val activity = activity
        if (activity != null) {
            val intent = Intent(context, LuckySpinActivity::class.java)
            intent.putExtra("autoSpin", isPremium)
            activity.startActivity(intent)
        }
    }

    /**
     * Handles only a successful result for request 2, the location picker. It marks a connect as
     * requested, stores the picked city, which may be null if the extra is missing, and then
     * applies whatever the store returns, not the raw extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || requestCode != 2) return
        viewModel.connectRequested.getAndSet(true)
        val cityVo = data?.getParcelableExtra<CityWithOneServerVo>("city")
        AdStateStore.applyCity(cityVo)
        viewModel.viewModelScope.launch {
            applySelectedCity(AdStateStore.getCity())
        }
    }

    // Decides whether the no-ads dialog may be shown; true at most once per fragment instance
    suspend fun checkVpnPermission(): Boolean {
        // The checks run in order, and each early false leaves isFirstRun untouched. A call that
        // fails here therefore does not use up the one-time chance, and a later call in the same
        // instance can still return true.
        if (AdStateStore.isPremium) {
            return false
        }
        if (!NoAdsPolicy.isEnabled()) {
            return false
        }
        if (NoAdsPolicy.isSubscribed()) {
            return false
        }
        return isFirstRun.compareAndSet(true, false)
    }

    /**
     * Skipped after state is saved. The dialog gets the inverse of shouldRefresh, while
     * LocationActionCallback gets the value itself.
     */
    suspend fun showPremiumDialog(startView: StartView3) {
        if (isPaused.get()) {
            return
        }
        val shouldRefresh = LocationRepository.getInstance().shouldRefresh()
        BaseSheetFragment.DialogPresets.createEndOfPremiumDialog(
            !shouldRefresh,
            LocationActionCallback(shouldRefresh, this, startView),
            ConnectClickCallback(this)
        ).show(parentFragmentManager, "PremiumServerDialog")
    }

    /**
     * Missing data becomes 0 for numbers, false for isPremium and -1 for port; the proxy carries
     * no city or server id, so both stay -1. With show false the report is cleared to null.
     */
    fun updateUsageReport(show: Boolean, data: Quadruple<Traffic, Proxy, Int, Long>?) {
        if (show) {
            val proxy = data?.second
            val report = UsageReport(
                proxy?.cityName,
                proxy?.cityFlag,
                proxy?.host,
                data?.fourth ?: 0L,
                data?.first?.rxTotal ?: 0L,
                data?.first?.txTotal ?: 0L,
                proxy?.isPremium ?: false,
                -1,
                -1,
                proxy?.port ?: -1
            )
            // LiveData.value may only be set on the main thread; LiveData throws
            // IllegalStateException otherwise, so callers must be on the main thread.
            viewModel.usageLiveData.value = report
        } else {
            viewModel.usageLiveData.value = null
        }
    }

    /**
     * Starts a 500 ms slide right away and returns it so the caller can cancel it; a null view
     * yields null and no animation.
     */
    fun animateTranslationX(view: View?, from: Float, to: Float): ObjectAnimator? {
        if (view != null) {
            val animator = ObjectAnimator.ofFloat(view, "translationX", from, to)
            animator.duration = 500
            animator.start()
            return animator
        }
        return null
    }

    /**
     * Example with force false, VPN connected and two banner slots: the first round loads nothing,
     * after 60 s the flag turns true, the next round loads, and loads then repeat about every 60
     * s. With force true the first load happens at once. The loop ends on the round after the VPN
     * disconnects or the slots drop to one or fewer, and cancelling bannerJob stops it during the
     * delay.
     */
    fun updateHomeBanner(force: Boolean) {
        bannerJob?.cancel()
        var pending = force
        bannerJob = viewModel.viewModelScope.launch(AdStateStore.backgroundContext()) {
            while (true) {
                if (!VpnController.getInstance().isVpnConnected() || AdsRepository.getInstance().bannerSlots <= 1) {
                    return@launch
                }
                if (isBannerRefreshing.get() || pending) {
                    pending = false
                    // The load runs on the main thread, and the loop waits for it to return before
                    // clearing the flag and sleeping again.
                    withContext(Dispatchers.Main.immediate) {
                        AdsRepository.getInstance().loadHomeBanner(this@HomeFragment)
                    }
                    isBannerRefreshing.getAndSet(false)
                }
                delay(60000L)
                // allow a refresh on the next round
                isBannerRefreshing.compareAndSet(false, true)
            }
        }
    }

    /**
     * Flags the saved state after super so the dialog paths stop committing transactions.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isPaused.getAndSet(true)
    }

    /**
     * isPaused is cleared before super so work triggered during resume may show dialogs again. The
     * nav icon's selected state follows premium status.
     */
    override fun onResume() {
        isPaused.getAndSet(false)
        super.onResume()
        val navView = requireView().findViewById<ImageView>(R.id.iv_nav)
        navView.isSelected = AdStateStore.isPremium

        isHomeResumed = true
        // The view model shows a pending usage report only while Home is in front (proxyFlag).
        viewModel.proxyFlag.value = true
        // Posted, not called, so StartResumeRunnable runs on a later pass of the main loop rather
        // than inside onResume.
        view?.findViewById<StartView3>(R.id.sv_connect)?.apply {
            this.post(
                StartResumeRunnable(this)
            )
        }
    }

    /**
     * A fragment coming back from onStop may have saved state without reaching onResume yet;
     * clearing the flag here already allows dialogs from onStart on.
     */
    override fun onStart() {
        isPaused.getAndSet(false)
        super.onStart()
    }

    /**
     * Pauses StartView3 through a posted task, mirroring onResume; isPaused is not touched here.
     */
    override fun onPause() {
        super.onPause()
        view?.findViewById<StartView3>(R.id.sv_connect)?.apply {
            this.post(
                StartViewPauseTask(this)
            )
        }
    }

    /**
     * Undoes what onResume set, so the view model stops showing pending usage reports while Home
     * is not in front.
     */
    override fun onStop() {
        super.onStop()
        isHomeResumed = false
        viewModel.proxyFlag.value = false
    }

    /**
     * The order matters. Visual setup runs for every view, the region check can return early, and
     * only then are the child fragments, observers and listeners wired. All observers use
     * viewLifecycleOwner, so they are removed when the view is destroyed and added again for the
     * next view. An observer registered on LiveData that already has a value receives that value
     * once the view lifecycle is at least STARTED.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        val sivRocketMan = requireView().findViewById<SVGAImageView>(R.id.siv_rocket_man)
        val sivMeteorBg = requireView().findViewById<SVGAImageView>(R.id.siv_meteor_bg)
        val rvConnectionProcess = requireView().findViewById<RecyclerView>(R.id.rv_connection_process)

        // Loading is handed to SvgaProvider; the two callbacks, not this method, receive the
        // loaded animations.
        SvgaProvider.getInstance().load("meteor.svga", FrontVideoCallback())
        SvgaProvider.getInstance().load("man.svga", BackVideoCallback())

        // The same layout manager instance is passed to the adapter below, so both work on one
        // object.
        val lockableLayoutManager = LockableLayoutManager(context, RecyclerView.VERTICAL, false)
        rvConnectionProcess.layoutManager = lockableLayoutManager

        // Create a list of connection process steps
        val list = arrayListOf(
            context.getString(R.string.home_connection_process1),
            context.getString(R.string.home_connection_process2),
            context.getString(R.string.home_connection_process3),
            context.getString(R.string.home_connection_process4),
            context.getString(R.string.home_connection_process5)
        )

        // Create and set the adapter for the RecyclerView
        rvConnectionProcess.adapter = HomeConnectionProgressAdapter(list, lockableLayoutManager)
        // Home界面链接流程步骤数调整修改
        HomeAnimUtils.processStepCount = 4

        // GradientDrawable spreads the 30 stops evenly from top to bottom. The first ten repeat
        // one color, so roughly the top third is a flat fill before the blend begins.
        val wallpaperDrawable = GradientDrawable()
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        wallpaperDrawable.shape = GradientDrawable.RECTANGLE
        //方向设置
        wallpaperDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        wallpaperDrawable.setSize(screenWidth, screenHeight)
        wallpaperDrawable.colors = intArrayOf(
            Color.parseColor("#010F48"),
            Color.parseColor("#010F48"),
            Color.parseColor("#010F48"),
            Color.parseColor("#010F48"),
            Color.parseColor("#010F48"),
            Color.parseColor("#010F48"),
            Color.parseColor("#010F48"),
            Color.parseColor("#010F48"),
            Color.parseColor("#010F48"),
            Color.parseColor("#010F48"),
            Color.parseColor("#040F48"),
            Color.parseColor("#0A1256"),
            Color.parseColor("#121564"),
            Color.parseColor("#1B1972"),
            Color.parseColor("#261D83"),
            Color.parseColor("#291d86"),
            Color.parseColor("#2c1e8b"),
            Color.parseColor("#2f2090"),
            Color.parseColor("#322194"),
            Color.parseColor("#362298"),
            Color.parseColor("#3924A1"),
            Color.parseColor("#4127A2"),
            Color.parseColor("#4329A3"),
            Color.parseColor("#452bA4"),
            Color.parseColor("#472dA4"),
            Color.parseColor("#4931A5"),
            Color.parseColor("#4931A5"),
            Color.parseColor("#4931A5"),
            Color.parseColor("#4B35A0"),
            Color.parseColor("#4B35A0")
            )
        wallpaperDrawable.setBounds(0, 0, screenWidth, screenHeight)

        requireView().findViewById<OkConstraintLayout>(R.id.cl_home_root)?.background = wallpaperDrawable
        // The pre-draw listener runs before the root draws, when layout sizes are known; it
        // computes the companion offsets.
        requireView().findViewById<OkConstraintLayout>(R.id.cl_home_root)
            ?.viewTreeObserver?.addOnPreDrawListener(HomeLayoutPreDrawListener(this@HomeFragment))

        // Marks a drawable auto-mirrored so it is flipped horizontally under a right-to-left
        // layout direction; a null drawable is ignored.
        fun setPNGRotation(drawable: Drawable?) {
            drawable?.setAutoMirrored(true)
        }
        setPNGRotation(requireView().findViewById<ImageView>(R.id.iv_choose_location_arrow)?.drawable)
        setPNGRotation(requireView().findViewById<ImageView>(R.id.iv_nav)?.drawable)
        setPNGRotation(requireView().findViewById<ImageView>(R.id.iv_premium_server_activity2)?.drawable)

        // Sets the starting text; which of the two texts is visible follows the rules in
        // updateConnectionDescription.
        updateConnectionDescription(getString(R.string.home_tap_to_connect))

        // INVISIBLE keeps the icons' layout space, so revealing them later does not shift
        // neighbors.
        requireView().findViewById<ImageView>(R.id.iv_traffic_download)?.visibility = INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_traffic_upload)?.visibility = INVISIBLE

        requireView().findViewById<DrawerLayout>(R.id.dl_home_drawer)?.setActionListener(this)

        // When isRegionAllowed is false, the policy dialog is shown and the method returns here.
        // None of the setup below (child fragments, observers, click listeners) runs in that case.
        if (!VpnController.getInstance().isRegionAllowed()) {
            // Showing on a destroyed manager is skipped.
            if (!parentFragmentManager.isDestroyed)
                PolicyDialogFragment().show(parentFragmentManager, "PolicyFragment")
            return
        }
        // checkVpnPermission uses up the one-time flag before the activity and state checks here.
        // If the fragment is detached or its state is saved at that moment, this instance will not
        // offer the no-ads dialog again.
        viewModel.viewModelScope.launch {
            val permission = checkVpnPermission()
            if (!permission) return@launch
            if (activity != null && !parentFragmentManager.isDestroyed && !parentFragmentManager.isStateSaved) {
                NoAdsDialogFragment().show(parentFragmentManager, NoAdsDialogFragment.TAG)
            }
        }
        // Reuses child fragments the manager already holds under these tags, for example after
        // recreation, so they are not added twice. The slider is added before the launcher to keep
        // the index order of fragments.
        val sliderFragment = parentFragmentManager.findFragmentByTag("SliderFragment")
        val launcherFragment = parentFragmentManager.findFragmentByTag("LauncherFragment")
        fragments.clear()
        when (sliderFragment) {
            is SliderFragment -> {
                fragments.add(sliderFragment)
            }
            else -> {
                fragments.add(SliderFragment())
                // commit only schedules the transaction, so the new fragment is not attached when
                // this method continues.
                parentFragmentManager.beginTransaction()
                    .add(R.id.fl_slider_content, fragments[0], "SliderFragment").commit()
            }
        }
        when (launcherFragment) {
            is LauncherFragment -> {
                fragments.add(launcherFragment)
            }
            else -> {
                fragments.add(LauncherFragment())
                parentFragmentManager.beginTransaction()
                    .add(R.id.fl_launcher_content, fragments[1], "LauncherFragment").commit()
            }
        }
        // Each observer receives this fragment and runs on the main thread for every new value
        // while the view is at least STARTED.
        GiveawayRepository.getInstance().giveawayDone.observe(viewLifecycleOwner, ToggleStateObserver(this@HomeFragment))
        viewModel.connectingFlag.observe(viewLifecycleOwner, ConnectingToastObserver(this@HomeFragment))
        viewModel.failedFlag.observe(viewLifecycleOwner, BoostingToastObserver(this@HomeFragment))
        viewModel.trafficEvents.observe(viewLifecycleOwner, ConnectionStateObserver2(this@HomeFragment))
        viewModel.actionLiveData.observe(viewLifecycleOwner, app.home.fragment.VpnActionObserver(this@HomeFragment))
        viewModel.upgradeLiveData.observe(viewLifecycleOwner, UpgradeObserver(this@HomeFragment))
        viewModel.dataFlow.observe(viewLifecycleOwner, app.home.fragment.TrafficObserver(this@HomeFragment))
        viewModel.adsLiveData.observe(viewLifecycleOwner, NullResetObserver(this@HomeFragment))
        viewModel.connectedFlag.observe(viewLifecycleOwner, VpnStateObserver(this@HomeFragment))
        viewModel.invitationEvents.observe(viewLifecycleOwner, InvitationDaysObserver(this@HomeFragment))
        viewModel.countEvents.observe(viewLifecycleOwner, RewardDialogObserver(this@HomeFragment))
        VpnController.getInstance().stateFlow.observe(viewLifecycleOwner, AutoStartObserver(this@HomeFragment))
        viewModel.adsLoadedEvent.observe(viewLifecycleOwner, FragmentBooleanObserver(this@HomeFragment))
        viewModel.connectionStatus.observe(viewLifecycleOwner, ConnectButtonObserver(this@HomeFragment))
        NotificationRepository.getInstance().notifications.observe(viewLifecycleOwner, NotificationObserver2(this@HomeFragment))
        AdsRepository.getInstance().adsState.observe(viewLifecycleOwner, ConnectionStateObserver(this@HomeFragment))
        viewModel.stoppedFlag.observe(viewLifecycleOwner, VpnPermissionObserver(this@HomeFragment))
        VpnController.getInstance().connectedLiveData.observe(viewLifecycleOwner, ConnectedStateObserver(this@HomeFragment))
        VpnController.getInstance().failedLiveData.observe(viewLifecycleOwner, SpeedTestObserver(this@HomeFragment))
        viewModel.shareFlag.observe(viewLifecycleOwner, ShowOnTrueObserver(this@HomeFragment))
        // A mutable boolean holder, false at first, shared with the CountdownObserver across all
        // of its calls for this view.
        val giveawayExpired = Ref.BooleanRef()
        // Both giveawayTime observers receive every value; LiveData notifies them in the order
        // they were registered.
        LocationRepository.getInstance().giveawayTime.observe(viewLifecycleOwner, PremiumServerTimeObserver(this@HomeFragment))
        LocationRepository.getInstance().giveawayTime.observe(viewLifecycleOwner, CountdownObserver(giveawayExpired, this@HomeFragment))
        viewModel.refreshFlag.observe(viewLifecycleOwner, InstallOnSdcardObserver(this@HomeFragment))
        viewModel.usageEvents.observe(viewLifecycleOwner, UsageReportObserver(this@HomeFragment))

        // Applies the stored city once the view is ready, the same way a picker result is applied.
        viewModel.viewModelScope.launch {
            val cityVoz = AdStateStore.getCity()
            applySelectedCity(cityVoz)
        }
        // The view model hears the VPN's actions, state and traffic (registerStatusListener, keyed
        // by the view model, as the tile and the widget are by their ids).
        viewModel.viewModelScope.launch {
            VpnController.getInstance().fetchProxyHost(viewModel.hashCode(), viewModel, true)
        }

        requireView().findViewById<ImageView>(R.id.iv_nav).setOnClickListener(
            DrawerClickListener(this@HomeFragment)
        )
        // The cast fails with ClassCastException unless the fragment at index 1, the
        // LauncherFragment, implements BottomSheetLayout.ProgressListener.
        requireView().findViewById<BottomSheetLayout>(R.id.bsl_home_bottom_sheet)
            .setListener(fragments[1] as BottomSheetLayout.ProgressListener)
        // Created fresh for each view and shared with ConnectClickListener across all of its
        // clicks.
        val showToast = AtomicBoolean(false)
        requireView().findViewById<ConstraintLayout>(R.id.rl_choose_location).setOnClickListener(
            ConnectClickListener(this@HomeFragment, showToast)
        )

        requireView().findViewById<ImageView>(R.id.iv_activity).setOnClickListener(
            ShareClickListener2(this@HomeFragment, view)
        )

        requireView().findViewById<ImageView>(R.id.iv_notification).setOnClickListener(
            NotificationClickListener(this@HomeFragment, view)
        )

        // StartView3 reports taps and asks questions through this listener: connect and stop taps,
        // a suspendable pre-connect check, a release callback and the start of the connect
        // animation.
        requireView().findViewById<StartView3>(R.id.sv_connect).setListener(object : StartView3.StartViewListener {

            override fun onConnectClick() {
                // startConnecting runs whether or not handleStartClick found a network.
                handleStartClick()
                startConnecting()
                AnalyticsLogger.logScreen("home_connect_vpn")
                AnalyticsLogger.logBundleEvent("start_click", null)
            }

            override fun isVpnConnected(): Boolean {
                return VpnController.getInstance().isVpnConnected()
            }

            override fun onStopClick() {
                // The stop runs inline on the main thread when possible; the analytics report is
                // launched separately and does not wait for it.
                viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                    VpnController.getInstance().stopVpn()
                }
                AnalyticsLogger.launch { AnalyticsLogger.reportUserStop() }
                AnalyticsLogger.logScreen("home_stop_vpn")
            }

            // True only for a premium city with at most 10 * 60 * 1000 = 600000 ms left. Example:
            // 300000 ms remaining gives true, while a null or non-premium city gives false without
            // reading the time.
            override suspend fun onConnectCheck(): Boolean {
                val cityVo = AdStateStore.getCity()
                return if (cityVo == null || !cityVo.isPremium) {
                    false
                } else {
                    AdStateStore.getRemainingMillis() <= 10L * 60 * 1000
                }
            }

            // Marks that the user asked to connect and that ads are requested; the previous values
            // returned by getAndSet are ignored.
            override fun onReleased() {
                viewModel.connectRequested.getAndSet(true)
                AdsRepository.getInstance().adsRequested.getAndSet(true)
            }

            // HomeAnimUtils is shared, so the previous connect job and animator set are cancelled
            // before a new set replaces them, and a second tap restarts the sequence instead of
            // overlapping it. Resources come from AdStateStore.context, while views come from
            // requireView, which throws if the view is gone.
            override fun onConnectStart() {
                val context = AdStateStore.context

                val sv = requireView().findViewById<View>(R.id.sv_connect)
                val ivMoon = requireView().findViewById<View>(R.id.iv_moon)
                val moonCover = requireView().findViewById<View>(R.id.moon_cover)
                val rlChooseLocation = requireView().findViewById<View>(R.id.rl_choose_location)
                val fqdnRecyclerView = requireView().findViewById<View>(R.id.bsl_home_bottom_sheet)

                val sivRocketMan = requireView().findViewById<SVGAImageView>(R.id.siv_rocket_man)
                val sivMeteorBg = requireView().findViewById<SVGAImageView>(R.id.siv_meteor_bg)
                val process2 = requireView().findViewById<SVGAImageView>(R.id.siv_process2)
                val tvConnectionProcessTitle =
                    requireView().findViewById<AppCompatTextView>(R.id.tv_connection_process_title)
                val ivRocketManShadow = requireView().findViewById<AppCompatImageView>(R.id.iv_rocket_man_shadow)
                val clConnectionProcess =
                    requireView().findViewById<ConstraintLayout>(R.id.cl_connection_process)
                val svConnectDescription = requireView().findViewById<TextView>(R.id.tv_connect_description)
                val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
                HomeAnimUtils.connectJob?.cancel()
                HomeAnimUtils.animatorSet?.cancel()
                HomeAnimUtils.animatorSet = AnimatorSet()

                val screenHeight =
                    context.resources.displayMetrics.heightPixels
                // getDimension returns pixels; this value is the end translationY of the moon
                // image in curveGoneAnimation.
                val hideHeightAnimStartDistance =
                    context.resources.getDimension(R.dimen.home_connection_moon_hide_height_anim_start)
                val hideHeight =
                    context.resources.getDimension(R.dimen.home_connection_moon_hide_height)

                // Played after the main group and starts at 0.8, the scaleX that
                // moonShrinkAnimation ends on, so the width grows back without a jump.
                val curveAnimation =
                    ObjectAnimator.ofFloat(sv, "scaleX", 0.8f, 1f).apply {
                        duration = 150
                    }
                // moon float animation
                val moonAnimation =
                    ObjectAnimator.ofFloat(
                        sv,
                        "translationY",
                        viewModel.moonTranslationY - 50,
                        viewModel.moonTranslationY
                    ).apply {
                        duration = 150
                    }
                // moon position transition
                val moonPositionAnimation =
                    ObjectAnimator.ofFloat(
                        sv,
                        "translationY",
                        sv.translationY,
                        viewModel.moonTranslationY - 50
                    ).apply {
                        duration = 400
                    }
                // 2nd text position transition
                // 2nd 文字位置
                val textPositionAnimation =
                    ObjectAnimator.ofFloat(
                        svConnectDescription,
                        "translationY",
                        svConnectDescription.translationY,
                        viewModel.descriptionTranslationY
                    ).apply {
                        duration = 400
                    }
                // Four keyframes spread over 400 ms, about 133 ms per segment, ending at 0.8
                // scaleX.
                val moonShrinkAnimation =
                    ObjectAnimator.ofFloat(
                        sv,
                        "scaleX",
                        sv.scaleX, 1f, 1f, 0.8f
                    ).apply {
                        duration = 400
                    }
                val moonextendAnimation =
                    ObjectAnimator.ofFloat(
                        sv,
                        "scaleY",
                        1f, 1f
                    ).apply {
                        duration = 400
                    }

                // The button is hidden at once, and stays hidden while the closing animations play
                // before the main group starts.
                sv.alpha = 0f
                // moon alpha animation
                // 月亮透明动画
                val moonAlphaAnimation =
                    ObjectAnimator.ofFloat(
                        sv,
                        "alpha",
                        0f, 1f, 1f, 1f, 1f, 1f
                    ).apply {
                        duration = 400
                    }
                // The toolbar and the location row slide back to translationX 0 from wherever
                // earlier animations left them.
                val toolbarAnimation =
                    ObjectAnimator.ofFloat(
                        toolbar,
                        "translationX",
                        toolbar.translationX,
                        0f
                    ).apply {
                        duration = 400
                    }
                val rlChooseLocationAnimation =
                    ObjectAnimator.ofFloat(
                        rlChooseLocation,
                        "translationX",
                        rlChooseLocation.translationX,
                        0f
                    ).apply {
                        duration = 400
                    }
                // move up and down animation
                // 上下移动动画
                val slideAnimation =
                    ObjectAnimator.ofFloat(
                        fqdnRecyclerView,
                        "translationY",
                        fqdnRecyclerView.translationY,
                        viewModel.quickLauncherTranslationY
                    ).apply {
                        duration = 400
                    }


                // 300L / 2 = 150 ms, half the length of the other closing animations;
                // SvgaRestartListener receives the rocket's animator events.
                val rocketExitAnimation =
                    ObjectAnimator.ofFloat(
                        sivRocketMan,
                        "alpha",
                        1f, 0f
                    ).apply {
                        interpolator = CosineInterpolator()
                        duration = 300L / 2
                        addListener(SvgaRestartListener(sivRocketMan))
                    }

                val processShadowExitAnimation =
                    ObjectAnimator.ofFloat(
                        ivRocketManShadow,
                        "alpha",
                        1f, 0f
                    ).apply {
                        interpolator = CosineInterpolator()
                        duration = 300
                    }


                val moonGoneAnimation =
                    ObjectAnimator.ofFloat(
                        ivMoon,
                        "alpha",
                        1f, 0f
                    ).apply {
                        duration = 300
                    }
                val curveGoneAnimation =
                    ObjectAnimator.ofFloat(
                        ivMoon,
                        "translationY",
                        ivMoon.translationY,
                        hideHeightAnimStartDistance
                    ).apply {
                        duration = 300
                    }
                // Moves the process panel down by its own height; before layout the height is 0,
                // so only the fade would be visible.
                val progressExit =
                    ObjectAnimator.ofFloat(
                        clConnectionProcess,
                        "translationY",
                        clConnectionProcess.translationY,
                        clConnectionProcess.height.toFloat()
                    ).apply {
                        interpolator = DecelerateInterpolator()
                        duration = 300
                    }
                val progresFadeOut =
                    ObjectAnimator.ofFloat(
                        clConnectionProcess,
                        "alpha",
                        1f, 0f
                    ).apply {
                        duration = 300
                    }
                // Same exit as the process panel, applied to the moon cover.
                val coverExit =
                    ObjectAnimator.ofFloat(
                        moonCover,
                        "translationY",
                        moonCover.translationY, moonCover.height.toFloat()
                    ).apply {
                        duration = 300
                    }
                val coverFadeOut =
                    ObjectAnimator.ofFloat(
                        moonCover,
                        "alpha",
                        1f, 0f
                    ).apply {
                        duration = 300
                    }

                val svMeteorExitAnimation =
                    ObjectAnimator.ofFloat(
                        sivMeteorBg,
                        "alpha",
                        1f, 0f
                    ).apply {
                        duration = 300
                        addListener(SvgaLoopListener(sivMeteorBg))
                    }
                // 1000L * 0 = 0, so the set starts without delay.
                HomeAnimUtils.animatorSet?.startDelay = 1000L * 0
                // vertical main animation sequence
                // 垂直主动画序列
                HomeAnimUtils.animatorSet!!.play(moonPositionAnimation)
                    .with(moonShrinkAnimation)
                    .with(moonextendAnimation)
                    .with(moonAlphaAnimation)
                    .with(rlChooseLocationAnimation)
                    .with(toolbarAnimation)
                    .with(slideAnimation)
                    .with(textPositionAnimation)
                    .before(curveAnimation)
                    .before(moonAnimation)

                    // closing animation
                    .after(rocketExitAnimation)
                    .after(progressExit)
                    .after(progresFadeOut)
                    .after(curveGoneAnimation)
                    .after(moonGoneAnimation)
                    .after(coverExit)
                    .after(coverFadeOut)
                    .after(svMeteorExitAnimation)
                    .after(processShadowExitAnimation)
                // Starts the set; cancelling HomeAnimUtils.animatorSet on the next tap stops it.
                HomeAnimUtils.animatorSet?.start()

                // fade out animation
                // 淡出的动画
                process2.stopAnimation(true)
                // These 1000 ms fades run outside the animator set, so cancelling the set does not
                // stop them.
                tvConnectionProcessTitle.animate()
                    .alpha(0f)
                    .setDuration(1000)
                    .start()
                process2.animate()
                    .alpha(0f)
                    .setDuration(1000)
                    .start()

            }
        })

        // Hides the premium-server group for a new view; because viewModelScope uses
        // Main.immediate, this runs before onViewCreated continues.
        changeSpinStatus(1)

        // Fresh for each view and shared with SpinClickListener across its clicks.
        val isLimitedEventTriggered = AtomicBoolean(false)
        requireView().findViewById<AppCompatImageView>(R.id.view_premium_server).setOnClickListener(
            SpinClickListener(this@HomeFragment, isLimitedEventTriggered)
        )

        requireView().findViewById<ConstraintLayout>(R.id.cl_test_it)?.setOnClickListener(
            RepairClickListener(this@HomeFragment, view)
        )

        // Clears stop and restart state left by an earlier view in the shared view model; while
        // stopping is set, updateConnectionDescription hides both status texts.
        viewModel.stopping.getAndSet(false)
        viewModel.restartPending.getAndSet(false)

        requireView().findViewById<ConstraintLayout>(R.id.cl_boost_it).setOnClickListener(
            BoostClickListener(this@HomeFragment)
        )

        val cornerRadius = AppUtils.dpToScaledPx(AdStateStore.context, 10F)

        // Hides both status texts. A status equal to the level-up string goes into the
        // speed_level_up view and blanks boost_status_text; any other status does the reverse, so
        // only one of the two shows the text. The context check avoids getString, which throws
        // when the fragment is detached.
        requireView().findViewById<BoostAnimLayout>(R.id.boost_anim_layout)?.listener =
            object : BoostAnimLayout.BoostAnimListener {
                override fun onStatusChanged(status: String) {
                    if (this@HomeFragment.context == null) return
                    val levelUp = getString(R.string.speed_level_up)
                    this@HomeFragment.view?.findViewById<TextView>(R.id.tv_connect_description)?.visibility =
                        GONE
                    this@HomeFragment.view?.findViewById<TextView>(R.id.tv_network_unavailable)?.visibility =
                        GONE
                    if (!TextUtils.isEmpty(levelUp) && status == levelUp) {
                        this@HomeFragment.view?.findViewById<TextView>(R.id.speed_level_up)?.text = status
                        this@HomeFragment.view?.findViewById<TextView>(R.id.boost_status_text)?.text = ""
                    } else {
                        this@HomeFragment.view?.findViewById<TextView>(R.id.speed_level_up)?.text = ""
                        this@HomeFragment.view?.findViewById<TextView>(R.id.boost_status_text)?.text = status
                    }
                }
            }
    }

}
