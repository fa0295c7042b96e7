/*
 * Click listener that keeps the header view it was built with and does nothing when clicked.
 */
package app.connection.ui;

import android.view.View;

public final class HeaderClickListener implements View.OnClickListener {
  public final View header;

  public HeaderClickListener(View header) {
    this.header = header;
  }

  @Override
  public final void onClick(View v) {
    // No action on header click.
  }
}
