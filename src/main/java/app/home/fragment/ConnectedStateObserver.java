/*
 * Reacts to a connected-state change on the home screen by clearing the view model's connecting
 * flag and telling the connect button the attempt succeeded. It then launches two coroutines in
 * the view model's scope: a traffic-layout animation on the main dispatcher with a 300 ms
 * argument, and a delayed state reset. Finally it switches the ring around the connect button to
 * its connected drawable. The Boolean value is never read, so every emission, true or false, runs
 * the same steps.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.ads.CoroutineUtils;

import b0.i.b.k;

import com.miderex.lightsail.widget.StartView3;

import kotlinx.coroutines.Dispatchers;

import lightsail.vpn.free.proxy.unblock.R;

/**
 * 定义一个观察者来处理 VPN 连接状态变化及其相关动画
 */
public final class ConnectedStateObserver implements Observer<Boolean> {
    public final HomeFragment fragment;

    public ConnectedStateObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Boolean bool) {
        HomeFragment homeFragment = this.fragment;
        float startOffsetX = HomeFragment.startOffsetX;

        homeFragment.getViewModel().isConnecting.getAndSet(false);

        View view = homeFragment.getView();
        // getView() is null before the view exists and after it is destroyed, so each widget
        // lookup falls back to null and is checked before use.
        StartView3 startView = (StartView3) (view == null ? null : view.findViewById(R.id.sv_connect));
        if (startView != null) {
            startView.onConnectResult(true);
        }

        CoroutineUtils.launch(
            k.J(homeFragment.getViewModel()),
            Dispatchers.getMain(),
            0,
            new TrafficLayoutAnimation(300L, homeFragment, null),
            2,
            null
        );

        CoroutineUtils.launch(
            k.J(homeFragment.getViewModel()),
            null,
            0,
            new DelayedStateReset(homeFragment, null),
            3,
            null
        );

        View view2 = homeFragment.getView();
        ImageView imageView = (ImageView) (view2 == null ? null : view2.findViewById(R.id.iv_start_view_outline_stroke));
        if (imageView != null) {
            imageView.setBackgroundResource(R.drawable.ic_home_start_view_stroke_connected);
        }
    }
}
