/*
 * Observes a Boolean on the lucky-spin screen and sets the toolbar background to a dimmed color
 * when it is true. When it is false, the background becomes color 0, which is fully transparent.
 */
package app.connection.check;

import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.miderex.lightsail.home.ui.activity.LuckySpinActivity;

import lightsail.vpn.free.proxy.unblock.R;

public final class LuckySpinToolbarObserver implements Observer {
   public final LuckySpinActivity activity;

   public LuckySpinToolbarObserver(LuckySpinActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      LuckySpinActivity activity = this.activity;
      Boolean dimmed = (Boolean) value;
      // Auto-unboxing throws on null, so the observed data must hold TRUE or FALSE.
      if (dimmed) {
         ((Toolbar) activity.findViewById(R.id.toolbar)).setBackgroundColor(Color.parseColor("#90000000"));
      } else {
         ((Toolbar) activity.findViewById(R.id.toolbar)).setBackgroundColor(0);
      }
   }
}
