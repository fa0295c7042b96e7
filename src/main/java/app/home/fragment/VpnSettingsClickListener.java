/*
 * Dialog click handler that opens the system VPN settings screen using the home fragment's
 * context; below API 24 the click does nothing.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import lightsail.vpn.free.proxy.unblock.R;

/**
 * 打开系统 VPN 设置的点击监听
 */
public final class VpnSettingsClickListener implements CustomDialogFragment.ClickListener {

  public final HomeFragment fragment;

  public VpnSettingsClickListener(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public void onClick() {
    // requireContext throws if the fragment is not attached when the click arrives.
    Context context = this.fragment.requireContext();
    if (Build.VERSION.SDK_INT >= 24) {
      context.getResources().getString(R.string.app_name);
      context.startActivity(new Intent("android.settings.VPN_SETTINGS"));
    }
  }
}
