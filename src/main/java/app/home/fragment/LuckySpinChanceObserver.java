/*
 * Redraws the lucky-spin chances label whenever the observed Integer count changes. The text from
 * the lucky_spin_button_chances resource is followed by the count out of 10, and each part has its
 * own color.
 */
package app.home.fragment;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import lightsail.vpn.free.proxy.unblock.R;

import e0.v.c.j;
import androidx.lifecycle.Observer;

public final class LuckySpinChanceObserver implements Observer {
    public final LuckyFragment fragment;

    public LuckySpinChanceObserver(LuckyFragment luckyFragment) {
        this.fragment = luckyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        b0.n.b.v host = this.fragment;
        Integer num = (Integer) obj;
        LuckyFragment luckyFragment = LuckyFragment.instance;
        j.e(host, "this$0");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(host.w(R.string.lucky_spin_button_chances), new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 33);
        StringBuilder sb = new StringBuilder();
        sb.append("  ");
        // A count of 3 gives the suffix "  3/10"; a null count is appended as "null", giving "
        // null/10".
        sb.append(num);
        sb.append("/10");
        spannableStringBuilder.append(sb.toString(), new ForegroundColorSpan(Color.parseColor("#FFAE21")), 33);
        View view = host.M;
        TextView textView = (TextView) (view == null ? null : view.findViewById(R.id.tv_lucky_spin_chance));
        // Without a current view or that TextView the update is dropped, and the next emission
        // redraws the whole label from scratch.
        if (textView != null) {
            textView.setText(spannableStringBuilder);
        }
    }
}
