/*
 * Screen that shows the server lists in a tabbed ViewPager whose first page is a
 * FreeServersFragment. While the server LiveData held in the view model loads, a loading fragment
 * covers the pager. The stateSaved flag is true between onSaveInstanceState and onResume; every
 * fragment commit is skipped while it is true, and the loading coroutine waits on it. Rewarded-ad
 * events pass through adCallback into the view model's premiumChannel.
 */
package com.miderex.lightsail.location.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import androidx.fragment.app.DialogFragment

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.tabs.TabLayout
import com.miderex.lightsail.location.model.AllServers2

import java.util.concurrent.atomic.AtomicBoolean

import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import lightsail.vpn.free.proxy.unblock.R
import com.miderex.lightsail.widget.CountDownBar

import app.ads.AdHandle
import app.ads.AdsRepository
import app.ads.RewardedAdListener
import app.analysis.AnalyticsLogger
import app.home.VpnController
import app.location.LocationViewModel
import app.location.NetServersLoader
import app.location.activity.coroutine.CloseActivityListener
import app.location.activity.coroutine.LaunchClickListener
import app.location.activity.coroutine.LocationPagerAdapter
import app.location.activity.coroutine.NoOpLongClickListener
import app.location.activity.coroutine.OpenLuckySpinListener
import app.location.activity.coroutine.PremiumTimeObserver
import app.location.activity.coroutine.RefreshListClickListener
import app.location.activity.coroutine.ServersObserver
import app.ads.fragment.FreeServersFragment
import app.ads.fragment.LoadingFragment
import app.ads.fragment.RewardedOkFragment
import app.ads.fragment.waitForNetCities
import app.ui.BaseActivity
import app.ui.BaseFragment
import app.proxy.util.AppUtils

class LocationActivity : BaseActivity() {

  private var currentItem = 0
  private var isGiveaway = false
  /**
   * True from onSaveInstanceState until the next onResume; commit() at that point would throw
   * IllegalStateException.
   */
  val stateSaved = AtomicBoolean(false)
  /**
   * Makes a back press finish the activity only once, even when key events repeat.
   */
  private val exiting = AtomicBoolean(false)
  private var serverListFragment: FreeServersFragment? = null
  private var serverObserver: Observer<in AllServers2>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    transparentStatusBar(false, false)
    setContentView(R.layout.activity_location)
    if (savedInstanceState != null) {
      // On restore, reuses the fragment that the fragment manager reattached under the pager's
      // position-0 tag instead of adding a second one; the intent extras are not read again, so
      // currentItem stays 0 and isGiveaway stays false.
      serverListFragment = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0") as? FreeServersFragment
    } else {
      currentItem = intent.getIntExtra("currentItem", defaultPageIndex)
      isGiveaway = intent.getBooleanExtra("isGiveaway", false)
      AnalyticsLogger.logCount("location_activity")
    }
    if (serverListFragment == null) {
      serverListFragment = FreeServersFragment()
    }
    fragments.add(serverListFragment!!)
    // These two listeners keep the tabs and the pager in step in both directions.
    val tabSelectedListener = TabLayout.ViewPagerOnTabSelectedListener(viewPager)
    tabLayout.addOnTabSelectedListener(tabSelectedListener)
    viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    viewPager.adapter = LocationPagerAdapter(this, supportFragmentManager)
    viewPager.currentItem = currentItem
    iv_nav.setOnClickListener(CloseActivityListener(this))
    iv_refresh.setOnClickListener(RefreshListClickListener(this))
    view_premium_server.setOnClickListener(OpenLuckySpinListener(this))
    iv_premium_server.setOnClickListener(LaunchClickListener(this))
    view_premium_server.setOnLongClickListener(NoOpLongClickListener.instance)
    (fragments[0] as? FreeServersFragment)?.let { it.dataStore = adCallback }
    iv_nav?.drawable?.isAutoMirrored = true
    // Cancels any earlier load coroutine before starting a new one.
    loadJob?.cancel()
    // The loading fragment stays up for at least 500 ms, then is removed at the first 300 ms poll
    // that finds the state not saved; for example, if the state is saved before 500 ms and
    // onResume runs at 1000 ms, the polls at 500 and 800 ms find it saved and the removal happens
    // at about 1100 ms.
    loadJob = viewModel.viewModelScope.launch {
      observeServers(this@LocationActivity)
      if (isGiveaway) {
        removeLoadingFragment(this@LocationActivity)
        return@launch
      }
      showLoadingFragment(this@LocationActivity)
      delay(500)
      while (stateSaved.get()) delay(300)
      removeLoadingFragment(this@LocationActivity)
    }
    // Shows a formatted zero until premiumTime emits its first value.
    tv_premium_server?.text = AppUtils.formatElapsed(0L)
    viewModel.locationRepository.premiumTime.observe(this, PremiumTimeObserver(this))
  }

  override fun onDestroy() {
    super.onDestroy()
    serverListFragment = null
    loadingFragment = null
    fragments.clear()
    tabLayout.clearOnTabSelectedListeners()
  }

  /**
   * When z() on the server list returns true, dismisses any dialog tagged WatchVideoAdsFragment
   * that h() finds.
   */
  override fun onPremiumServerRewardedAdsShow() {
    serverListFragment?.run {
      if (z()) {
        (h().findFragmentByTag("WatchVideoAdsFragment") as? DialogFragment)?.dismiss()
      }
    }
  }

  /**
   * With the VPN connected, Back calls fetchAdNoCallback(null, 12) and finishes, and the event is
   * consumed even while exiting is still set; otherwise the default handling runs.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (VpnController.getInstance().isVpnConnected()) {
        if (exiting.compareAndSet(false, true)) {
          AdsRepository.getInstance().fetchAdNoCallback(null, 12)
          finish()
          exiting.set(false)
        }
        return true
      }
    }
    return super.onKeyDown(keyCode, event)
  }

  override fun onResume() {
    super.onResume()
    // The value returned by getAndSet is discarded, so this acts as a plain set.
    stateSaved.getAndSet(false)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    stateSaved.getAndSet(true)
  }

  @JvmField val fragments = ArrayList<BaseFragment>()
  /**
   * Starts non-null because removeLoadingFragment dereferences it with !!; showLoadingFragment
   * creates a new one after a removal has set it to null.
   */
  private var loadingFragment: LoadingFragment? = LoadingFragment()
  @JvmField var loadJob: Job? = null
  val viewModel: LocationViewModel by viewModels { viewModelFactory }
  // The views of activity_location, looked up by id.
  private val viewPager: ViewPager get() = requireViewById(R.id.viewPager)
  private val tabLayout: TabLayout get() = requireViewById(R.id.tabLayout)
  private val iv_nav: ImageView get() = requireViewById(R.id.iv_nav)
  private val iv_refresh: View get() = requireViewById(R.id.iv_refresh)
  private val view_premium_server: View get() = requireViewById(R.id.view_premium_server)
  private val iv_premium_server: View get() = requireViewById(R.id.iv_premium_server)
  private val tv_premium_server: TextView get() = requireViewById(R.id.tv_premium_server)
  /**
   * onUserEarnedReward sets rewarded; onAdOpened clears the replay cache, emits the flag so
   * collectors see only the latest value, and on true resets it and shows the RewardedOkFragment2
   * dialog.
   */
  var adCallback: RewardedAdListener = object : RewardedAdListener {
    var rewarded = false

    override fun onAdOpened() {
      tag
      viewModel.premiumChannel.apply {
        resetReplayCache()
        tryEmit(rewarded)
      }
      if (rewarded) {
        rewarded = false
        RewardedOkFragment.Factory.`create$default`(RewardedOkFragment.COMPANION, 60, false, null, null, 12)
            .show(supportFragmentManager, "RewardedOkFragment2")
      }
    }

    override fun onAdClosed() {
      tag
      // Logged on every close, whether or not a reward was earned.
      AnalyticsLogger.logBundleEvent("reward_earn", Bundle().apply {
        putInt("source", 2)
      })
    }

    override fun onAdFailed(errorCode: Int) {
      tag
    }

    override fun onUserEarnedReward(item: RewardItem) {
      tag
      rewarded = true
    }
  }

  /** The handle a rewarded ad records its reward on; held weakly by app.ads.RewardedCallback. */
  class RewardHandle(val activity: LocationActivity) : AdHandle {
    /**
     * A separate flag from adCallback's rewarded; nothing here links the two.
     */
    var rewarded = false
  }

  /** Shows the given page of the server lists. */
  fun setCurrentPage(page: Int) {
    viewPager.currentItem = page
  }

  /** The countdown bar of the reward confirmation dialog, when it is showing. */
  fun findCountDownBar(): CountDownBar? =
    supportFragmentManager.findFragmentByTag("RewardedOkFragment2")?.view?.findViewById(R.id.cdb_progress)

  companion object {
    const val defaultPageIndex = 0

    fun getViewModelOf(activity: LocationActivity): LocationViewModel = activity.viewModel

    fun showLoadingFragment(activity: LocationActivity) {
      activity.tag
      // The pager is hidden even when the state is saved, and only removeLoadingFragment shows it
      // again.
      activity.viewPager?.visibility = View.GONE
      if (!activity.stateSaved.get()) {
        activity.loadingFragment = activity.loadingFragment ?: LoadingFragment()
        // replace clears whatever else is in fl_content; a newly created fragment has a null tag
        // here.
        activity.supportFragmentManager.beginTransaction().replace(R.id.fl_content, activity.loadingFragment!!, activity.loadingFragment!!.tag).commit()
      }
    }

    // Does nothing while the state is saved, so the pager stays hidden until a later call
    // succeeds.
    fun removeLoadingFragment(activity: LocationActivity) {
      activity.tag
      if (!activity.stateSaved.get()) {
        activity.supportFragmentManager.beginTransaction().remove(activity.loadingFragment!!).commit()
        activity.loadingFragment = null
        activity.viewPager?.visibility = View.VISIBLE
      }
    }

    fun observeServers(activity: LocationActivity) {
      // Replaced on each call; only the latest ServersObserver is kept.
      activity.serverObserver = ServersObserver(activity)
      (activity.fragments[defaultPageIndex] as? FreeServersFragment)?.let {
        // Runs in viewModelScope, so it is not cancelled when this activity is destroyed.
        activity.viewModel.viewModelScope.launch { waitForNetCities(it, activity.viewModel) }
      }
      with(activity.viewModel) {
        // The LiveData is built only once per view model, so a recreated activity observes the
        // same instance, and its loader starts when an active observer appears.
        if (liveServers == null) liveServers = liveData { NetServersLoader(this@with, activity).load(this) }
        liveServers!!.observe(activity, activity.serverObserver!!)
      }
    }
  }
}
