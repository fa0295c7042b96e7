/*
 * Runs one small UI or network step chosen by kind, casting target to the type that kind expects.
 * A mismatched target throws ClassCastException, and an unknown kind throws NullPointerException.
 * Several kinds call start on an animation, either one the target holds or one StartView2 builds
 * from a listener's view. The others reload a lobby page, finish or restart a success screen,
 * notify a startup listener, show or select an ImageView, or write an HTTP/2 ping.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.widget.ImageView;

import com.miderex.lightsail.widget.StartView2;

import app.entercode.ui.ShowSuccessCoroutine;
import app.entercode.ui.ShowSuccessRunnable;
import app.home.ui.fragment.ClickFeedbackTouchListener;
import app.html.GameLobbyFragment;
import app.ui.animation.StartViewEndListener2;
import app.ui.animation.StartViewEndPostListener;
import app.ui.animation.StartViewEndPostListener2;
import app.welcome.ui.FinishListener;
import app.welcome.ui.StartupFragment;

public final class TaskRunnable implements Runnable {
   public final Object target;
   public final int kind;

   public TaskRunnable(int task, Object target) {
      this.kind = task;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0:
            ((ClickFeedbackTouchListener) this.target).getBounceAnimator().start();
            return;
         case 1: {
            GameLobbyFragment fragment = (GameLobbyFragment) this.target;
            fragment.loadUrl(fragment.htmlUrl);
            return;
         }
         case 2: {
            ShowSuccessCoroutine coroutine = ((ShowSuccessRunnable) this.target).coroutine;
            // On success the host activity closes, but only while the fragment is attached,
            // because getActivity can return null. Otherwise the fragment's start step runs again.
            if (coroutine.success) {
               Activity activity = coroutine.fragment.getActivity();
               if (activity != null) {
                  activity.finish();
               }
            } else {
               coroutine.fragment.onFragmentStart();
            }
            return;
         }
         case 3: {
            FinishListener listener = ((StartupFragment) this.target).getListener();
            // The listener is optional, and with none set this kind does nothing.
            if (listener != null) {
               listener.onFinished();
            }
            return;
         }
         case 4:
            ((ImageView) this.target).setVisibility(0);
            return;
         case 5:
            ((ImageView) this.target).setSelected(true);
            return;
         case 6:
            ((ImageView) this.target).setVisibility(0);
            return;
         case 7:
            StartView2.getPressed2ConnectingAnim2(((StartViewEndListener2) this.target).view).start();
            return;
         case 8:
            StartView2.getGradientAnim(((StartViewEndPostListener2) this.target).view).start();
            // The three animations are started in this order on the same view.
            StartView2.getHalo1Anim(((StartViewEndPostListener2) this.target).view).start();
            StartView2.getHalo2Anim(((StartViewEndPostListener2) this.target).view).start();
            return;
         case 9:
            StartView2.getStoppingHaloAnim2(((StartViewEndPostListener) this.target).view).start();
            return;
         case 10:
            ((ValueAnimator) this.target).start();
            return;
         case 11:
            ((ValueAnimator) this.target).start();
            return;
         case 12:
            ((ValueAnimator) this.target).start();
            return;
         case 13: {
            okhttp3.internal.http2.Http2Connection connection = (okhttp3.internal.http2.Http2Connection) this.target;
            // For a connection named c1, the thread is called "OkHttp c1 ping" while the ping is
            // written, and the old name is restored in finally.
            String threadName = "OkHttp " + connection.getConnectionName$okhttp() + " ping";
            Thread currentThread = Thread.currentThread();
            String oldName = currentThread.getName();
            currentThread.setName(threadName);
            try {
               connection.writePing(false, 0, 0);
            } finally {
               currentThread.setName(oldName);
            }
            return;
         }
         default:
            throw null;
      }
   }
}
