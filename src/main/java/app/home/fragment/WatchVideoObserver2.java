/*
 * Applies the giveaway-done flag to the lucky-spin watch-video button. The image's selected state
 * is set to the opposite of the flag, the label is reset to the go text, and the fragment's
 * watchEnabled is set to the flag. watchEnabled then follows the latest value until
 * resetWatchVideoScale clears it.
 */
package app.home.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import lightsail.vpn.free.proxy.unblock.R;
import androidx.lifecycle.Observer;

public final class WatchVideoObserver2 implements Observer {
    public final LuckyFragment fragment;

    @Override
    public final void onChanged(Object t) {
        LuckyFragment cur = fragment;
        Boolean it = (Boolean) t;
        LuckyFragment companion = LuckyFragment.instance;
        e0.v.c.j.e(cur, "this$0");
        ImageView ivGoWatchVideo = (ImageView) (cur.M == null ? null : cur.M.findViewById(R.id.iv_watch_video_go));
        // Selected is the opposite of the flag: true gives an unselected image, and false gives a
        // selected one.
        if (ivGoWatchVideo != null) ivGoWatchVideo.setSelected(!it);
        TextView tvGoVideo = (TextView) (cur.M == null ? null : cur.M.findViewById(R.id.tv_watch_video_go));
        // The label is reset to the go text on every value, whether it is true or false.
        if (tvGoVideo != null) tvGoVideo.setText(cur.w(R.string.lucky_spin_button_go));
        AtomicBoolean watchEnabled = cur.watchEnabled;
        e0.v.c.j.d(it, "it");
        // Written last, after the views are updated, and shared with LuckyFragment and its other
        // helpers.
        watchEnabled.set(it);
    }

    public WatchVideoObserver2(LuckyFragment fragment) {
        this.fragment = fragment;
    }
}
