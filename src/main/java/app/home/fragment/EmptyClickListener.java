package app.home.fragment;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
  /**
   * The listener holds no state, so one shared instance serves every caller.
   */
  public static final EmptyClickListener instance = new EmptyClickListener();
  @Override
  public final void onClick(View view) {
    // Consumes the click without any action.
  }
}
