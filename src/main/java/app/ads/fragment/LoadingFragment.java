/*
 * Shows the loading layout. In c0 it sets K and then stops the running animators of the
 * LoadingAnimationView found under M.
 */
package app.ads.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseFragment;

import com.miderex.lightsail.widget.LoadingAnimationView;

import lightsail.vpn.free.proxy.unblock.R;

public final class LoadingFragment extends BaseFragment {
    /**
     * Keeps the inflated layout, but c0 finds the animation view through M instead.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_loading, container, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public void c0() {
        this.K = true;
        View view = this.M;
        // c0 needs M to be non-null. Otherwise loadingView is null when the animators are
        // cancelled.
        LoadingAnimationView loadingView = (LoadingAnimationView) (view == null ? null : view.findViewById(R.id.lav_loading));
        // Stop all running loading animations
        loadingView.cancelAnimators();
    }
}
