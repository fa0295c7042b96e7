/*
 * Resets the fixing animation on the check-connection screen. When run, it sets the view's alpha
 * and both scale axes back to 1 and then hides it with GONE. Each step runs only if the view is
 * found, so running this on a layout without that view does nothing.
 */
package app.connection.check;

import android.view.View;
import android.view.ViewGroup;

import com.miderex.lightsail.home.ui.activity.CheckConnectionActivity;
import com.miderex.lightsail.widget.FixingAnimationView;

import lightsail.vpn.free.proxy.unblock.R;

public final class CheckConnectionFixingReset implements Runnable {
   public final CheckConnectionActivity activity;

   public CheckConnectionFixingReset(CheckConnectionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      CheckConnectionActivity activity = this.activity;
      // Restore the fixing animation to its initial state and hide it
      ViewGroup group = (FixingAnimationView) activity.findViewById(R.id.iv_fixing_animation);
      // A null lookup skips the step instead of throwing.
      if (group != null) {
         group.setAlpha(1.0F);
      }
      ViewGroup group1 = (FixingAnimationView) activity.findViewById(R.id.iv_fixing_animation);
      if (group1 != null) {
         group1.setScaleX(1.0F);
      }
      ViewGroup group2 = (FixingAnimationView) activity.findViewById(R.id.iv_fixing_animation);
      if (group2 != null) {
         group2.setScaleY(1.0F);
      }
      ViewGroup group3 = (FixingAnimationView) activity.findViewById(R.id.iv_fixing_animation);
      if (group3 != null) {
         // Hiding comes after the reset, so the view keeps alpha and scale 1 while gone and starts
         // from those values when it is next shown.
         group3.setVisibility(View.GONE);
      }
   }
}
