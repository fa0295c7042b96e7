/*
 * Runs one of two deferred actions on a single target, chosen by mode: mode 0 sets the visibility
 * of a View, and mode 1 reports an error to a parse-completion callback, skipping a null one. Any
 * other mode throws NullPointerException.
 */
package unnamed;

import android.view.View;

public final class VisibilityOrCallbackTask implements Runnable {
  public final int mode;
  public final Object target;

  // Mode 0 hides the target view, mode 1 notifies the target callback.
  @Override
  public final void run() {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        throw null;
      }
      com.opensource.svgaplayer.SVGAParser.ParseCompletion callback = (com.opensource.svgaplayer.SVGAParser.ParseCompletion) this.target;
      if (callback != null) {
        callback.onError();
      }
      return;
    }
    ((View) this.target).setVisibility(8);
  }

  public VisibilityOrCallbackTask(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }
}
