/*
 * Reacts to a request for VPN permission from the home screen. When the observed value is TRUE, it
 * asks VpnService.prepare whether user consent is still needed, collapses the home drawer and
 * bottom sheet, and settles the outcome through the shared VpnController singleton. The permission
 * result becomes FALSE if prepare throws twice or no activity can show consent, and TRUE if
 * consent already exists. Otherwise the system consent screen is started and the outcome is left
 * to the activity's result handling.
 */
package app.connection.check;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.VpnService;
import android.view.View;

import androidx.lifecycle.Observer;

import app.analysis.AnalyticsLogger;
import app.home.VpnController;
import app.home.fragment.AppListFragment;
import app.home.fragment.ConnectionFailFragment;
import app.home.fragment.HomeFragment;

import com.miderex.lightsail.home.ui.activity.HomeActivity;
import com.miderex.lightsail.widget.BottomSheetLayout;
import com.miderex.lightsail.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;

public final class HomeVpnPermissionObserver implements Observer {
   public final HomeActivity activity;

   public HomeVpnPermissionObserver(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      HomeActivity activity = this.activity;
      // Intrinsics.areEqual treats null as unequal to TRUE, so null and FALSE both skip the whole
      // method.
      Boolean requested = (Boolean) value;
      if (Intrinsics.areEqual(requested, Boolean.TRUE)) {
         // This class object is the monitor for the double-checked creation of
         // VpnController.instance in each outcome branch below.
         Class<VpnController> lock = VpnController.class;
         Intent intent;
         boolean prepareFailed;
         // VpnService.prepare is retried once before treating it as a failure
         try {
            // prepare returns null when this app already holds VPN consent, and an Intent for the
            // system consent screen otherwise.
            intent = VpnService.prepare(activity.getApplicationContext());
            prepareFailed = false;
         } catch (Exception e) {
            activity.getTAG();
            // This is the second and last attempt. If it also throws, intent stays null and
            // prepareFailed is set.
            try {
               intent = VpnService.prepare(activity.getApplicationContext());
               prepareFailed = false;
            } catch (Exception e1) {
               activity.getTAG();
               intent = null;
               prepareFailed = true;
            }
         }
         // get(0) requires a non-empty fragment list. If the first entry is not a HomeFragment,
         // the drawer and sheet tidying is skipped.
         Object first = activity.fragments.get(0);
         HomeFragment homeFragment;
         if (first instanceof HomeFragment) {
            homeFragment = (HomeFragment) first;
         } else {
            homeFragment = null;
         }
         if (homeFragment != null) {
            View view = homeFragment.getView();
            DrawerLayout drawer = (DrawerLayout) (view == null ? null : view.findViewById(R.id.dl_home_drawer));
            // Close the drawer if it is open
            if (drawer != null && drawer.state == 2) {
               // The view is fetched again before closing, so a fragment whose view is gone by
               // then is skipped.
               View view1 = homeFragment.getView();
               DrawerLayout drawer1 = (DrawerLayout) (view1 == null ? null
                       : view1.findViewById(R.id.dl_home_drawer));
               if (drawer1 != null) {
                  drawer1.close(true);
               }
            }
            View view1 = homeFragment.getView();
            BottomSheetLayout sheet = (BottomSheetLayout) (view1 == null ? null
                    : view1.findViewById(R.id.bsl_home_bottom_sheet));
            // The app list page, the second entry of pageFragments, is collapsed before the sheet
            // itself. A page of any other type is skipped.
            if (sheet != null && sheet.isExpanded()) {
               Object page = homeFragment.pageFragments.get(1);
               AppListFragment appList;
               if (page instanceof AppListFragment) {
                  appList = (AppListFragment) page;
               } else {
                  appList = null;
               }
               if (appList != null) {
                  appList.onCollapse();
               }
               View view2 = homeFragment.getView();
               BottomSheetLayout sheet2 = (BottomSheetLayout) (view2 == null ? null
                       : view2.findViewById(R.id.bsl_home_bottom_sheet));
               if (sheet2 != null) {
                  BottomSheetLayout.collapse$default(sheet2, false, 1);
               }
            }
         }
         // The failure test must come before the null-intent test, because a failed prepare also
         // leaves intent null. Swapping them would report consent as granted.
         if (prepareFailed) {
            // Shows the dialog with the prepare-crash message, then publishes FALSE so observers
            // treat the attempt as refused.
            ConnectionFailFragment.Companion.newInstance$default(ConnectionFailFragment.Companion,
                    activity.getString(R.string.dialog_connection_fail_sdk_prepare_crash), 0, 2)
                    .show(activity.getSupportFragmentManager(), ConnectionFailFragment.TAG);
            // The outer test avoids the lock once the singleton exists. The inner test stops two
            // threads that both passed the outer one from each creating an instance.
            if (VpnController.instance == null) {
               synchronized (lock) {
                  if (VpnController.instance == null) {
                     VpnController.instance = new VpnController(null);
                  }
               }
            }
            VpnController controller = VpnController.instance;
            Intrinsics.checkNotNull(controller);
            controller.getPermissionResult().setValue(Boolean.FALSE);
         } else if (intent == null) {
            // Permission already granted
            if (VpnController.instance == null) {
               synchronized (lock) {
                  if (VpnController.instance == null) {
                     VpnController.instance = new VpnController(null);
                  }
               }
            }
            VpnController controller = VpnController.instance;
            Intrinsics.checkNotNull(controller);
            // TRUE is published at once because prepare returned no consent Intent.
            controller.getPermissionResult().setValue(Boolean.TRUE);
         } else {
            try {
               // Request code 3 identifies this request when the consent result returns to the
               // activity. The analytics event is logged only if the launch did not throw.
               activity.startActivityForResult(intent, 3);
               AnalyticsLogger.INSTANCE.logEvent("vpn_permission_dialog");
            } catch (ActivityNotFoundException e1) {
               activity.getTAG();
               ConnectionFailFragment.Companion.newInstance$default(ConnectionFailFragment.Companion,
                       activity.getString(R.string.dialog_connection_fail_rom_not_support), 0, 2)
                       .show(activity.getSupportFragmentManager(), ConnectionFailFragment.TAG);
               if (VpnController.instance == null) {
                  synchronized (lock) {
                     if (VpnController.instance == null) {
                        VpnController.instance = new VpnController(null);
                     }
                  }
               }
               VpnController controller = VpnController.instance;
               Intrinsics.checkNotNull(controller);
               controller.getPermissionResult().setValue(Boolean.FALSE);
            }
         }
      }
   }
}
