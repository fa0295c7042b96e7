/*
 * Click handler that closes the notification screen by finishing its activity. The clicked view is
 * not used.
 */
package app.connection.check;

import android.app.Activity;
import android.view.View;

import com.miderex.lightsail.home.ui.activity.NotificationActivity;

public final class NotificationCloseListener implements View.OnClickListener {
   public final NotificationActivity activity;

   public NotificationCloseListener(NotificationActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Activity activity = this.activity;
      activity.finish();
   }
}
