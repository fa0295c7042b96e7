/*
 * Failure callback for a pending dynamic-link lookup on the home screen. It only reads the
 * activity's tag, so a failed lookup leaves the screen and its state unchanged.
 */
package app.connection.check;

import com.google.android.gms.tasks.OnFailureListener;
import com.miderex.lightsail.home.ui.activity.HomeActivity;

public final class HomeDynamicLinkFailureListener implements OnFailureListener {
   public final HomeActivity activity;

   public HomeDynamicLinkFailureListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(Exception e) {
      this.activity.getTAG();
   }
}
