/*
 * Stateless click listener that opens ProxyFilterActivity using the clicked view's context, so the
 * single INSTANCE can be set on any view.
 */
package app.connection.ui;

import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.filter.activity.ProxyFilterActivity;

public final class ProxyFilterLauncher implements View.OnClickListener {
  public static final ProxyFilterLauncher INSTANCE = new ProxyFilterLauncher();

  @Override
  public final void onClick(View view) {
    view.getContext().startActivity(new Intent(view.getContext(), ProxyFilterActivity.class));
  }
}
