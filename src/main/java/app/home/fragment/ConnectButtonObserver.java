/*
 * Watches a Boolean stream for the home screen. Each time it emits true, it asks the HomeFragment
 * to confirm stopping and hands it the sv_connect button found in the fragment's current view;
 * false values are ignored.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.view.View;

import com.miderex.lightsail.widget.StartView3;

import lightsail.vpn.free.proxy.unblock.R;

import e0.v.c.j;
import androidx.lifecycle.Observer;

public final class ConnectButtonObserver implements Observer {
    public final HomeFragment fragment;

    public ConnectButtonObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        float f = HomeFragment.startOffsetX;
        j.e(this.fragment, "this$0");
        j.d((Boolean) obj, "it");
        if (((Boolean) obj).booleanValue()) {
            View view = this.fragment.getView();
            // getView() is null before the view is created or after it is destroyed, and in that
            // case no lookup is made.
            StartView3 startView3 = (StartView3) (view == null ? null : view.findViewById(R.id.sv_connect));
            j.d(startView3, "sv_connect");
            this.fragment.userConfirmStop(startView3);
        }
    }
}
