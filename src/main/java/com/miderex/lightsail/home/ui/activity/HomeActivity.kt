/*
 * Hosts the main screen and routes VPN permission, server-change results and incoming links
 * through it. On creation it reuses the fragment tagged "HomeFragment" or adds a new one, and
 * keeps it as the first entry of fragments, which the key, result and preparation handlers all
 * read. A true value from VpnController's active flag starts VPN preparation, whose outcome goes
 * back through errorChannelSingleEvent: true when permission is granted, false on refusal or
 * failure. Request code 3 is the system VPN consent screen. Request code 2 is a server-change
 * result that, while connected, first waits for a yes or no on disconnectRequests. Intents from
 * creation and from onNewIntent both pass through dynamic-link lookup and the notification stop
 * check.
 */
package com.miderex.lightsail.home.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.ads.AdsRepository
import app.feedback.battery.LoadingFragment
import app.base.BaseActivity
import androidx.fragment.app.Fragment
import app.home.VpnController
import app.home.offer
import app.home.repository.HomeViewModel
import app.home.repository.VpnRepository
import app.home.ui.fragment.ConnectionFailFragment
import app.home.ui.fragment.DoubleConfirmFragment
import app.home.ui.fragment.HomeFragment
import app.home.ui.fragment.HomeFragmentFactory
import app.home.ui.fragment.LauncherFactory
import app.home.ui.fragment.ConnectionFailFactory
import app.home.ui.fragment.LauncherFragment
import app.vpn.home.listener.DynamicLinkListener
import app.vpn.home.listener.HomeActivityObserver
import app.location.store.PremiumTimeTracker
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.miderex.lightsail.widget.BottomSheetLayout
import com.miderex.lightsail.widget.DrawerLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import unnamed.FailureCallback

/**
 * 主页面Activity
 */
class HomeActivity : BaseActivity() {
    /**
     * Built through viewModelFactory; its hashCode is also the key this activity registers with
     * VpnRepository.
     */
    val viewModel by viewModels<HomeViewModel> { viewModelFactory }
    /**
     * Index 0 is read by onKeyDown, onActivityResult and prepareVpn, so onCreate must fill it
     * before any of them run.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Holds the pending server-change flow, so that a newer result can cancel one still waiting
     * for confirmation.
     */
    private var serverChangeJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarStyle(false)
        setContentView(R.layout.activity_home)

        // After recreation the fragment manager restores the fragment under this tag, and reusing
        // it keeps a second copy from being added to fl_content.
        val fragment = supportFragmentManager.findFragmentByTag("HomeFragment")
        if (fragment is HomeFragment) {
            fragments.add(fragment)
        } else {
            fragments.add(LauncherFactory().create())
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, fragments[0], "HomeFragment").commit()
        }
        // Only true triggers preparation; false and null are ignored, and delivery stops once this
        // activity is destroyed.
        VpnController.getInstance().vpnActiveLiveData.observe(this, Observer {
            if (it == true) prepareVpn()
        })
        // viewModel.hashCode() keys this profile. onDestroy passes the same key to
        // startProfile, which drops the profile.
        GlobalScope.launch(Dispatchers.Main) {
            VpnRepository.instance.addProfile(viewModel.hashCode(), viewModel)
        }
        fetchDeepLinks(intent)
        stopFromNotification(intent)
        viewModel.serverSelection.observe(this, HomeActivityObserver(this))
    }

    /**
     * The status notification's on/off switch opens Home with "close" set while connected
     * (AppVpnService.createPendingIntent): the VPN stops as the tile's toggle stops it, for the
     * user (reason 1).
     */
    private fun stopFromNotification(intent: Intent?) {
        // A null intent or a missing extra makes the expression non-true, so nothing happens.
        if (intent?.getBooleanExtra("close", false) != true) return
        GlobalScope.launch(Dispatchers.Main) { VpnController.getInstance().restartVpnWatcher(this@HomeActivity, 1) }
    }

    override fun onDestroy() {
        VpnRepository.instance.startProfile(viewModel.hashCode())
        super.onDestroy()
    }

    /**
     * 退出APP拦截操作
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first closes an open drawer; otherwise a dragging sheet is scrolled to the top and
        // collapsed; otherwise the task is sent to the background instead of finishing.
        // requireView throws if the fragment has no view yet.
        val homeFragment = fragments[0] as? HomeFragment
        if (homeFragment != null) {
            val dlHomeDrawer = homeFragment.requireView().findViewById<DrawerLayout>(R.id.dl_home_drawer)
            val bslHomeBottomSheet = homeFragment.requireView()
                .findViewById<BottomSheetLayout>(R.id.bsl_home_bottom_sheet)
            if (dlHomeDrawer.isOpened && keyCode == KeyEvent.KEYCODE_BACK) {
                dlHomeDrawer.close()
            } else {
                if (bslHomeBottomSheet.isDragging && keyCode == KeyEvent.KEYCODE_BACK) {
                    (homeFragment.fragments[1] as? LauncherFragment)?.scrollAppsToTop()
                    bslHomeBottomSheet.collapse()
                } else {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        try {
                            moveTaskToBack(true)
                            return true
                        } catch (exception: Exception) {
                            // If moveTaskToBack throws, default key handling runs instead.
                            return super.onKeyDown(keyCode, event)
                        }
                    }
                    // Other keys get default handling here, since the drawer and sheet branches
                    // need back.
                    return super.onKeyDown(keyCode, event)
                }
            }
        }
        // Reached after the drawer closes, after the sheet collapses, or when the first fragment
        // is not a HomeFragment, in which case every key is consumed.
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        fetchDeepLinks(intent)
        stopFromNotification(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                3 -> {
                    // The user accepted the consent screen started by prepareVpn.
                    VpnController.getInstance().errorChannelSingleEvent.offer(true)
                }

                2 -> {
                    (supportFragmentManager.findFragmentByTag(LoadingFragment.TAG) as? LoadingFragment)?.dismiss()
                    viewModel.isLoading.value = false
                    viewModel.statusText.value = "com.miderex.lightsail.vpn.ACTION_VPN_CHANGE_SERVER"
                    serverChangeJob?.cancel()

                    // Runs in the view model's scope, so a wait on disconnectRequests ends when
                    // that view model is cleared; Main.immediate starts without a dispatch when
                    // already on the main thread.
                    serverChangeJob = viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                        val confirmStopFlag = if (VpnController.getInstance().isVpnConnected()) {
                            HomeFragmentFactory.newHomeFragment(2)
                                .show(supportFragmentManager, DoubleConfirmFragment.TAG)
                            // 先清掉残留的结果，再等待用户的选择
                            viewModel.disconnectRequests.poll()
                            // Suspends until a Boolean arrives, and that value decides whether the
                            // switch goes on. When not connected, no confirmation is asked and the
                            // switch proceeds.
                            viewModel.disconnectRequests.receive()
                        } else true

                        if (confirmStopFlag) {
                            viewModel.isFetchingServers.value = false
                            // The first fragment gets the original result only after confirmation.
                            fragments[0].onActivityResult(requestCode, resultCode, data)
                            viewModel.vpnRepository.ensureBound(this@HomeActivity)
                            AdsRepository.instance.notifyServerSwitched(1)
                        }
                    }
                }
            }
        } else {
            when (requestCode) {
                // A cancelled request 1 is ignored, and a cancelled request 2 also falls through
                // with no action.
                1 -> {
                    //ignore
                }

                3 -> {
                    VpnController.getInstance().errorChannelSingleEvent.offer(false)
                }
            }
        }
    }

    private fun prepareVpn() {
        var prepareCrash = false
        // prepare is tried twice; only if both calls throw does prepareCrash become true, with a
        // null intent.
        val intent = try {
            VpnService.prepare(applicationContext)
        } catch (exception: Exception) {
            try {
                VpnService.prepare(applicationContext)
            } catch (exception: Exception) {
                prepareCrash = true
                null
            }
        }

        // The drawer is closed and a dragging sheet collapsed before any dialog or consent screen
        // appears. The safe calls skip this when the fragment has no view.
        val fragment = fragments[0] as? HomeFragment
        if (fragment != null) {
            val dlHomeDrawer = fragment.view?.findViewById<DrawerLayout>(R.id.dl_home_drawer)
            if (dlHomeDrawer != null && dlHomeDrawer.isOpened)
                fragment.view?.findViewById<DrawerLayout>(R.id.dl_home_drawer)?.close()
            val bslHomeBottomSheet = fragment.view?.findViewById<BottomSheetLayout>(R.id.bsl_home_bottom_sheet)
            if (bslHomeBottomSheet != null && bslHomeBottomSheet.isDragging) {
                (fragment.fragments[1] as? LauncherFragment)?.scrollAppsToTop()
                fragment.view
                    ?.findViewById<BottomSheetLayout>(R.id.bsl_home_bottom_sheet)?.collapse()
            }
        }

        if (prepareCrash) {
            ConnectionFailFactory().newInstance(getString(R.string.dialog_connection_fail_sdk_prepare_crash))
                .show(supportFragmentManager, ConnectionFailFragment.TAG)
            VpnController.getInstance().errorChannelSingleEvent.offer(false)
        } else {
            // VpnService.prepare returns null when permission is already held, so success is
            // reported at once.
            if (intent == null) {
                VpnController.getInstance().errorChannelSingleEvent.offer(true)
            } else {
                try {
                    // The answer returns to onActivityResult as request 3: RESULT_OK offers true,
                    // any other result offers false.
                    startActivityForResult(intent, 3)
                } catch (exception: ActivityNotFoundException) {
                    ConnectionFailFactory().newInstance(getString(R.string.dialog_connection_fail_rom_not_support))
                        .show(supportFragmentManager, ConnectionFailFragment.TAG)
                    VpnController.getInstance().errorChannelSingleEvent.offer(false)
                }
            }
        }
    }

    private fun fetchDeepLinks(intent: Intent?) {
        if (intent == null) return
        // The lookup is launched on PremiumTimeTracker.singleDispatcher. The listeners are tied to
        // this activity, so they are removed when it stops.
        GlobalScope.launch(PremiumTimeTracker.singleDispatcher) {
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this@HomeActivity, DynamicLinkListener(this@HomeActivity))
                .addOnFailureListener(this@HomeActivity, FailureCallback(0, this@HomeActivity))
        }
    }
}
