/*
 * Click handler for the home drawer control. While the view model reports a connection or a boost
 * in progress, it shows a toast and leaves the drawer alone; otherwise it logs the click and
 * flings the drawer open. Toasts go through the static Jobs.job slot, which SpinClickListener also
 * writes, and a new toast is launched only when the job in that slot is absent or no longer
 * active.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.view.View;

import com.miderex.lightsail.widget.DrawerLayout;
import app.ads.CoroutineUtils;
import app.analysis.AnalyticsLogger;
import app.home.HomeToastCoroutineKt;
import app.home.Jobs;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import lightsail.vpn.free.proxy.unblock.R;

public final class DrawerClickListener
implements View.OnClickListener {

        public final HomeFragment fragment;

        public DrawerClickListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

         @Override
         public final void onClick(View view) {
            HomeFragment homeFragment = fragment;
            // Connecting is checked before boosting, so when both flags are set the connecting
            // message is the one shown.
            boolean connecting = homeFragment.getViewModel().connecting.get();
            if (connecting) {
                Context context = homeFragment.requireContext();
                // shows the toast only when no other one is active
                Job toastJob = Jobs.job;
                if (toastJob == null || !toastJob.isActive()) {
                    Jobs.job = CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, (scope, cont) -> HomeToastCoroutineKt.showToast(context, "connecting, try again later", cont), 2, null);
                }

            } else if (homeFragment.getViewModel().boosting.get()) {
                Context context = homeFragment.requireContext();
                String text = homeFragment.getString(R.string.boosting_now);
                Job toastJob = Jobs.job;
                if (toastJob == null || !toastJob.isActive()) {
                    Jobs.job = CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, (scope, cont) -> HomeToastCoroutineKt.showToast(context, text, cont), 2, null);
                }

            } else {
                AnalyticsLogger.INSTANCE.logCount("home_drawer");
                View rootView = homeFragment.getView();
                // Requires the fragment's view to be created and to contain dl_home_drawer, since
                // the result is used directly below.
                DrawerLayout drawer = (DrawerLayout) (rootView != null ? rootView.findViewById(R.id.dl_home_drawer) : null);
                float velocity = drawer.maxFlingVelocity;
                boolean leftToRight = drawer.isLeftToRight;
                // Direction follows the layout direction: with a max fling velocity of 4000,
                // left-to-right gives settleDrawer(4000, 1.0, 200) and right-to-left gives
                // settleDrawer(-4000, -1.0, 200).
                float direction;
                if (leftToRight) {
                    direction = 1.0F;
                } else {
                    direction = -1.0F;
                }

                drawer.settleDrawer(velocity * direction, direction * 1.0F, 200L);
            }
        }
}
