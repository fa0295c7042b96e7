/*
 * Runnable that passes the held ComponentActivity to the static ComponentActivity.a each time it
 * runs.
 */
package v0.a;

import androidx.activity.ComponentActivity;

public class b implements Runnable {
   public final ComponentActivity e;

   public b(ComponentActivity activity) {
      this.e = activity;
   }

   @Override
   public void run() {
      ComponentActivity.a(e);
   }
}
