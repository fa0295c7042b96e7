/*
 * Observer of a Boolean that, when the value is true and the home fragment is not paused, shows a
 * ConnectionFailFragment about installing on the SD card, with the app name inserted into the
 * message.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import androidx.lifecycle.Observer;

import lightsail.vpn.free.proxy.unblock.R;

public final class InstallOnSdcardObserver
    implements Observer {

        public final HomeFragment fragment;

        public InstallOnSdcardObserver(HomeFragment fragment) {
            this.fragment = fragment;
        }

    @Override
    public final void onChanged(Object value) {
        HomeFragment homeFragment = this.fragment;
        // Unboxing a null here would throw, so the observed source must emit only true or false.
        Boolean installedOnSdcard = (Boolean) value;
        if (installedOnSdcard && !homeFragment.isPaused.get()) {
            String message = homeFragment.getString(R.string.dialog_connection_fail_install_on_sdcard, homeFragment.getString(R.string.real_app_name));
            ConnectionFailFragment dialog = new ConnectionFailFragment();
            dialog.message = message;
            dialog.iconRes = R.drawable.bg_dont_install_sdcard;
            dialog.show(homeFragment.getParentFragmentManager(), ConnectionFailFragment.TAG);
        }
    }
}
