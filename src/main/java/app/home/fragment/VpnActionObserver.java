/*
 * Drives the home screen from VPN action strings delivered through LiveData, with one branch each
 * for connecting, fail, stop, end-load-ads and success. Each branch rewrites the visibility of the
 * fix, test, boost, slow-speed tip and traffic panels, the connect button's result and outline
 * ring, and flags shared with HomeFragment and its view model. Some of those flags carry state
 * from one action to the next, so arrival order matters. END_LOAD_ADS sets isReady, which the next
 * SUCCESS consumes to choose between a delayed coroutine and showing the panels at once, and
 * SUCCESS clears isHomeVisible, which STOP tests. Null and unknown actions are ignored.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import java.util.Objects;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.home.VpnController;

import b0.i.b.k;

import com.miderex.lightsail.AppApplication;
import com.miderex.lightsail.widget.DrawerLayout;
import com.miderex.lightsail.widget.StartView3;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import lightsail.vpn.free.proxy.unblock.R;

/**
 * 根据 VPN 状态动作更新首页界面的 Observer
 */
public final class VpnActionObserver implements Observer<String> {

  public final HomeFragment fragment;

  public VpnActionObserver(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public final void onChanged(String action) {
    HomeFragment homeFragment = this.fragment;
    float startOffsetX = HomeFragment.startOffsetX;
    if (action != null) {
      // Dispatch compares the hashCode against fixed cases and then confirms with equals, because
      // different strings can share a hash; a matching hash with an unequal string simply returns.
      switch (action.hashCode()) {
        case 1298208280:
          if (action.equals("com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING")) {
            View view = homeFragment.getView();
            // A new connection attempt closes the home drawer, if the drawer is present.
            DrawerLayout drawerLayout = (DrawerLayout) (view == null ? null : view.findViewById(R.id.dl_home_drawer));
            if (drawerLayout != null) {
              drawerLayout.toggleDrawer(false);
            }
            View view2 = homeFragment.getView();
            StartView3 startView3 = (StartView3) (view2 == null ? null : view2.findViewById(R.id.sv_connect));
            // Only states 0 and 4 are moved to state 3; a button already in any other state keeps
            // it, so a repeated CONNECTING leaves it untouched.
            int i = startView3.state;
            if (i == 0) {
              startView3.transitionState(3);
            } else if (i == 4) {
              startView3.transitionState(3);
            }
            // All result panels and both traffic layouts are hidden while an attempt is running,
            // and SUCCESS shows them again.
            View view3 = homeFragment.getView();
            ConstraintLayout fixIt = (ConstraintLayout) (view3 == null ? null : view3.findViewById(R.id.cl_fix_it));
            if (fixIt != null) {
              fixIt.setVisibility(View.GONE);
            }
            View view4 = homeFragment.getView();
            ConstraintLayout testIt = (ConstraintLayout) (view4 == null ? null : view4.findViewById(R.id.cl_test_it));
            if (testIt != null) {
              testIt.setVisibility(View.GONE);
            }
            View view5 = homeFragment.getView();
            ((ConstraintLayout) (view5 == null ? null : view5.findViewById(R.id.cl_boost_it))).setVisibility(View.GONE);
            View view6 = homeFragment.getView();
            ((ConstraintLayout) (view6 == null ? null : view6.findViewById(R.id.iv_traffic_download_layout))).setVisibility(View.GONE);
            View view7 = homeFragment.getView();
            ((ConstraintLayout) (view7 == null ? null : view7.findViewById(R.id.iv_traffic_upload_layout))).setVisibility(View.GONE);
            // isConnecting marks the attempt as running, and the two per-attempt flags are reset
            // so values from an earlier attempt do not carry over. SUCCESS sets adReadyOnConnect
            // again only when isReady was true.
            homeFragment.getViewModel().isConnecting.getAndSet(true);
            homeFragment.getViewModel().adReadyOnConnect.getAndSet(false);
            homeFragment.getViewModel().connectHandled.getAndSet(false);
            View view8 = homeFragment.getView();
            // Any banner left in the ad container is dropped at the start of an attempt, so
            // SUCCESS later finds the container empty and can request a fresh one.
            FrameLayout frameLayout = (FrameLayout) (view8 == null ? null : view8.findViewById(R.id.fl_ads));
            if (frameLayout == null) {
              return;
            }
            frameLayout.removeAllViews();
            return;
          }
          return;
        case 1469022846:
          if (action.equals("com.miderex.lightsail.vpn.ACTION_VPN_FAIL")) {
            // A failure ends the attempt: the connecting flag is cleared and every panel, the
            // slow-speed tip and both traffic layouts are hidden.
            homeFragment.getViewModel().isConnecting.getAndSet(false);
            View view9 = homeFragment.getView();
            ConstraintLayout constraintLayout = (ConstraintLayout) (view9 == null ? null : view9.findViewById(R.id.cl_fix_it));
            if (constraintLayout != null) {
              constraintLayout.setVisibility(View.GONE);
            }
            View view10 = homeFragment.getView();
            ConstraintLayout constraintLayout2 = (ConstraintLayout) (view10 == null ? null : view10.findViewById(R.id.cl_test_it));
            if (constraintLayout2 != null) {
              constraintLayout2.setVisibility(View.GONE);
            }
            View view11 = homeFragment.getView();
            ConstraintLayout constraintLayout3 = (ConstraintLayout) (view11 == null ? null : view11.findViewById(R.id.cl_boost_it));
            if (constraintLayout3 != null) {
              constraintLayout3.setVisibility(View.GONE);
            }
            View view12 = homeFragment.getView();
            ImageView imageView = (ImageView) (view12 == null ? null : view12.findViewById(R.id.tips_speed_slow));
            if (imageView != null) {
              imageView.setVisibility(View.GONE);
            }
            View view13 = homeFragment.getView();
            ConstraintLayout constraintLayout4 = (ConstraintLayout) (view13 == null ? null : view13.findViewById(R.id.iv_traffic_download_layout));
            if (constraintLayout4 != null) {
              constraintLayout4.setVisibility(View.GONE);
            }
            View view14 = homeFragment.getView();
            ConstraintLayout constraintLayout5 = (ConstraintLayout) (view14 == null ? null : view14.findViewById(R.id.iv_traffic_upload_layout));
            if (constraintLayout5 != null) {
              constraintLayout5.setVisibility(View.GONE);
            }
            // spinInProgress is cleared here so a later STOP will hide the panels again.
            homeFragment.spinInProgress.set(false);
            // Dialogs appear only while the fragment is not paused; a failure that arrives while
            // paused only resets the UI and flags below.
            if (!homeFragment.isPaused.get()) {
              Context context = homeFragment.requireContext();
              String alwaysOnVpnApp = null;
              // The always_on_vpn_app secure setting is read only on API 24 and later, where
              // always-on VPN exists. On older devices the value stays null and the generic
              // failure dialog is used.
              if (Build.VERSION.SDK_INT >= 24) {
                alwaysOnVpnApp = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "always_on_vpn_app");
              }
              // Another app holds the always-on VPN slot: ask the user to change it in the settings
              if (!(alwaysOnVpnApp == null || alwaysOnVpnApp.length() == 0)
                  && !Objects.equals(alwaysOnVpnApp, homeFragment.requireContext().getPackageName())) {
                CustomDialogFragment.DialogPresets companion = CustomDialogFragment.Companion;
                Context dialogContext = homeFragment.requireContext();
                CustomDialogFragment.DialogPresets.createAlwaysOnVpnDialog(dialogContext, new VpnSettingsClickListener2(homeFragment)).show(homeFragment.getParentFragmentManager(), "OtherVpnPermissionDialog");
              } else {
                // This dialog is also used when the always-on slot is empty or holds this app's
                // own package.
                ConnectionFailFragment.Companion.newInstance(ConnectionFailFragment.Companion, null, 0, 3).show(homeFragment.getParentFragmentManager(), ConnectionFailFragment.TAG);
              }
            }
            View view15 = homeFragment.getView();
            ((StartView3) (view15 == null ? null : view15.findViewById(R.id.sv_connect))).onConnectResult(false);
            // connectedFlag is set at once with setValue, while connectionStatus uses postValue
            // and is delivered later on the main thread, so observers of the two may see the
            // change at different moments.
            homeFragment.getViewModel().connectedFlag.setValue(Boolean.FALSE);
            homeFragment.getViewModel().connectionStatus.postValue(Boolean.FALSE);
            return;
          }
          return;
        case 1469428578:
          if (action.equals("com.miderex.lightsail.vpn.ACTION_VPN_STOP")) {
            // compareAndSet(true, false) both tests and clears isHomeVisible. If it was true, this
            // one STOP is swallowed and the flag reset, so only a STOP arriving while it is false
            // updates the screen. SUCCESS clears it, so a STOP following a success is handled
            // unless something sets it again in between.
            if (homeFragment.isHomeVisible.compareAndSet(true, false)) {
              return;
            }
            View view16 = homeFragment.getView();
            ((StartView3) (view16 == null ? null : view16.findViewById(R.id.sv_connect))).onConnectResult(false);
            // Panels are hidden only when no spin is running; while spinInProgress is true they
            // are left as they are.
            if (!homeFragment.spinInProgress.get()) {
              View view17 = homeFragment.getView();
              ConstraintLayout constraintLayout6 = (ConstraintLayout) (view17 == null ? null : view17.findViewById(R.id.cl_fix_it));
              if (constraintLayout6 != null) {
                constraintLayout6.setVisibility(View.GONE);
              }
              View view18 = homeFragment.getView();
              ConstraintLayout constraintLayout7 = (ConstraintLayout) (view18 == null ? null : view18.findViewById(R.id.cl_test_it));
              if (constraintLayout7 != null) {
                constraintLayout7.setVisibility(View.GONE);
              }
              View view19 = homeFragment.getView();
              ConstraintLayout constraintLayout8 = (ConstraintLayout) (view19 == null ? null : view19.findViewById(R.id.cl_boost_it));
              if (constraintLayout8 != null) {
                constraintLayout8.setVisibility(View.GONE);
              }
              View view20 = homeFragment.getView();
              ImageView imageView2 = (ImageView) (view20 == null ? null : view20.findViewById(R.id.tips_speed_slow));
              if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
              }
              View view21 = homeFragment.getView();
              ConstraintLayout constraintLayout9 = (ConstraintLayout) (view21 == null ? null : view21.findViewById(R.id.iv_traffic_download_layout));
              if (constraintLayout9 != null) {
                constraintLayout9.setVisibility(View.GONE);
              }
              View view22 = homeFragment.getView();
              ConstraintLayout constraintLayout10 = (ConstraintLayout) (view22 == null ? null : view22.findViewById(R.id.iv_traffic_upload_layout));
              if (constraintLayout10 != null) {
                constraintLayout10.setVisibility(View.GONE);
              }
            }
            View view23 = homeFragment.getView();
            ((ImageView) (view23 == null ? null : view23.findViewById(R.id.iv_start_view_outline_stroke))).setBackgroundResource(R.drawable.ic_home_start_view_stroke);
            // After a stop the ad preload restarts, a city lookup coroutine runs in the view
            // model's scope, and the spin status is set to 1.
            AdsRepository.Companion.getRepository().startPreload();
            CoroutineUtils.launch(k.J(homeFragment.getViewModel()), null, 0, new CityLookupAction(homeFragment, null), 3, null);
            homeFragment.changeSpinStatus(1);
            View view24 = homeFragment.getView();
            FrameLayout frameLayout2 = (FrameLayout) (view24 == null ? null : view24.findViewById(R.id.fl_ads));
            if (frameLayout2 != null) {
              frameLayout2.removeAllViews();
            }
            // The connecting flag is cleared near the end. The banner coroutine, if one was
            // started, is cancelled last; a null bannerJob returns early.
            homeFragment.getViewModel().isConnecting.getAndSet(false);
            Job job = homeFragment.bannerJob;
            if (job == null) {
              return;
            }
            CoroutineUtils.cancel(job, null, 1, null);
            return;
          }
          return;
        case 1927782427:
          if (action.equals("com.miderex.lightsail.vpn.ACTION_VPN_END_LOAD_ADS")) {
            // isReady records that ad loading finished, for the next SUCCESS to consume. With ads
            // enabled, adsLoadedEvent receives whether the fragment is currently resumed; with ads
            // disabled, the connecting flag is cleared instead.
            homeFragment.isReady = true;
            if (!app.datasource.AdStateStore.adsDisabled) {
              homeFragment.getViewModel().adsLoadedEvent.postValue(homeFragment.isResumed());
              return;
            }
            homeFragment.getViewModel().isConnecting.getAndSet(false);
            return;
          }
          return;
        case 1457314947:
          if (action.equals("com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS")) {
            // hasConnected is set, and isHomeVisible is cleared so the compareAndSet test in the
            // STOP branch does not swallow the next stop.
            homeFragment.getViewModel().hasConnected.set(true);
            homeFragment.isHomeVisible.set(false);
            homeFragment.getViewModel().isConnecting.getAndSet(false);
            homeFragment.spinInProgress.set(false);
            // The pending spin coroutine is cancelled before spinJob may be replaced below, so the
            // old job does not keep running alongside the new one.
            Job spinJob = homeFragment.spinJob;
            if (spinJob != null) {
              CoroutineUtils.cancel(spinJob, null, 1, null);
            }
            // When ads finished loading, isReady is consumed (reset to false) and the rest of the
            // success handling is given to HomeOnSuccessDelayCoroutine on the main dispatcher,
            // whose job is kept in spinJob. Otherwise the panels, button result and connected ring
            // are set right away.
            if (homeFragment.isReady) {
              homeFragment.getViewModel().adReadyOnConnect.getAndSet(true);
              homeFragment.isReady = false;
              homeFragment.spinJob = CoroutineUtils.launch(k.J(homeFragment.getViewModel()), Dispatchers.getMain(), 0, new HomeOnSuccessDelayCoroutine(homeFragment, null), 2, null);
            } else {
              View view25 = homeFragment.getView();
              ConstraintLayout constraintLayout11 = (ConstraintLayout) (view25 == null ? null : view25.findViewById(R.id.cl_test_it));
              if (constraintLayout11 != null) {
                constraintLayout11.setVisibility(View.VISIBLE);
              }
              View view26 = homeFragment.getView();
              ConstraintLayout constraintLayout12 = (ConstraintLayout) (view26 == null ? null : view26.findViewById(R.id.cl_boost_it));
              if (constraintLayout12 != null) {
                constraintLayout12.setVisibility(View.VISIBLE);
              }
              View view27 = homeFragment.getView();
              ConstraintLayout constraintLayout13 = (ConstraintLayout) (view27 == null ? null : view27.findViewById(R.id.iv_traffic_download_layout));
              if (constraintLayout13 != null) {
                constraintLayout13.setVisibility(View.VISIBLE);
              }
              View view28 = homeFragment.getView();
              ConstraintLayout constraintLayout14 = (ConstraintLayout) (view28 == null ? null : view28.findViewById(R.id.iv_traffic_upload_layout));
              if (constraintLayout14 != null) {
                constraintLayout14.setVisibility(View.VISIBLE);
              }
              View view29 = homeFragment.getView();
              ((StartView3) (view29 == null ? null : view29.findViewById(R.id.sv_connect))).onConnectResult(true);
              View view30 = homeFragment.getView();
              ((ImageView) (view30 == null ? null : view30.findViewById(R.id.iv_start_view_outline_stroke))).setBackgroundResource(R.drawable.ic_home_start_view_stroke_connected);

              // The shared VpnController is created lazily; the second null check inside the lock
              // stops a thread from making another instance after a competing thread already did.
              if (VpnController.instance == null) {
                synchronized (VpnController.class) {
                  if (VpnController.instance == null) {
                    VpnController.instance = new VpnController(null);
                  }
                }
              }
              VpnController controller = VpnController.instance;
              // Float animations are handled only when the controller reports a live VPN. For each
              // of the test, boost and slow-speed views that exists and is visible (0 is
              // View.VISIBLE), a paused animator is resumed; if none exists yet, a new one is
              // started with retryDelay. A running animator is left alone.
              if (controller.isVpnConnected()) {
                View view31 = homeFragment.getView();
                if ((view31 == null ? null : view31.findViewById(R.id.cl_test_it)) != null) {
                  View view32 = homeFragment.getView();
                  if ((view32 == null ? null : view32.findViewById(R.id.cl_test_it)).getVisibility() == 0) {
                    if (homeFragment.testItAnimationY != null) {
                      if (homeFragment.getTestItAnimationY().isPaused()) {
                        homeFragment.getTestItAnimationY().resume();
                      }
                    } else {
                      View view33 = homeFragment.getView();
                      if ((view33 == null ? null : view33.findViewById(R.id.cl_test_it)) != null) {
                        View view34 = homeFragment.getView();
                        homeFragment.setTestItAnimationY(homeFragment.startFloatAnimation(view34 == null ? null : view34.findViewById(R.id.cl_test_it), homeFragment.retryDelay));
                      }
                    }
                  }
                }
                View view35 = homeFragment.getView();
                if ((view35 == null ? null : view35.findViewById(R.id.cl_boost_it)) != null) {
                  View view36 = homeFragment.getView();
                  if ((view36 == null ? null : view36.findViewById(R.id.cl_boost_it)).getVisibility() == 0) {
                    if (homeFragment.boostItAnimationY != null) {
                      if (homeFragment.getBoostItAnimationY().isPaused()) {
                        homeFragment.getBoostItAnimationY().resume();
                      }
                    } else {
                      View view37 = homeFragment.getView();
                      if ((view37 == null ? null : view37.findViewById(R.id.cl_boost_it)) != null) {
                        View view38 = homeFragment.getView();
                        homeFragment.setBoostItAnimationY(homeFragment.startFloatAnimation(view38 == null ? null : view38.findViewById(R.id.cl_boost_it), homeFragment.retryDelay));
                      }
                    }
                  }
                }
                // The slow-speed tip is not made visible in this branch, so its animation starts
                // only if the view was already visible.
                View view39 = homeFragment.getView();
                if ((view39 == null ? null : view39.findViewById(R.id.tips_speed_slow)) != null) {
                  View view40 = homeFragment.getView();
                  if ((view40 == null ? null : view40.findViewById(R.id.tips_speed_slow)).getVisibility() == 0) {
                    if (homeFragment.tipsAndSpeedSlowAnimationY != null) {
                      if (homeFragment.getTipsAndSpeedSlowAnimationY().isPaused()) {
                        homeFragment.getTipsAndSpeedSlowAnimationY().resume();
                      }
                    } else {
                      View view41 = homeFragment.getView();
                      if ((view41 == null ? null : view41.findViewById(R.id.tips_speed_slow)) != null) {
                        View view42 = homeFragment.getView();
                        homeFragment.setTipsAndSpeedSlowAnimationY(homeFragment.startFloatAnimation(view42 == null ? null : view42.findViewById(R.id.tips_speed_slow), homeFragment.retryDelay));
                      }
                    }
                  }
                }
              }
            }
            // The steps from here run on every SUCCESS, with or without ads ready: the usage
            // report, connectedFlag set to true, the city-load and loading coroutines, and the ad
            // preload.
            homeFragment.updateUsageReport(false, null);
            homeFragment.getViewModel().connectedFlag.setValue(Boolean.TRUE);
            CoroutineUtils.launch(k.J(homeFragment.getViewModel()), null, 0, new HomeCityLoadCoroutine(homeFragment, null), 3, null);
            CoroutineUtils.launch(k.J(homeFragment.getViewModel()), null, 0, new ShowLoadingContinuation(null), 3, null);
            AdsRepository.Companion factory = AdsRepository.Companion;
            factory.getRepository().startPreload();
            View view43 = homeFragment.getView();
            FrameLayout frameLayout3 = (FrameLayout) (view43 == null ? null : view43.findViewById(R.id.fl_ads));
            // A home banner is requested only when the ad container exists and is empty, so a
            // banner already shown is not stacked with a second one.
            if (frameLayout3 != null && frameLayout3.getChildCount() == 0) {
              factory.getRepository().loadHomeBanner(homeFragment);
            }
            // The success path ends with spin status 4, while STOP sets 1.
            homeFragment.changeSpinStatus(4);
            return;
          }
          return;
        default:
            break;
      }
    }
  }
}
