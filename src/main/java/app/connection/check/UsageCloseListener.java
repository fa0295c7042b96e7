/*
 * Click handler that closes the usage-report screen by finishing its activity. The clicked view is
 * not used.
 */
package app.connection.check;

import android.app.Activity;
import android.view.View;

import com.miderex.lightsail.home.ui.activity.UsageActivity;

public final class UsageCloseListener implements View.OnClickListener {
   public final UsageActivity activity;

   public UsageCloseListener(UsageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Activity activity = this.activity;
      activity.finish();
   }
}
