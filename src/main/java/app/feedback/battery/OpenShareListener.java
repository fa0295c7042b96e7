/*
 * On click, starts ShareActivity through the EnterCodeFragment's context.
 */
package app.feedback.battery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.slider.ui.activity.ShareActivity;
import com.miderex.lightsail.slider.ui.fragment.EnterCodeFragment;

public final class OpenShareListener implements View.OnClickListener {
    public final EnterCodeFragment fragment;

    public OpenShareListener(EnterCodeFragment enterCodeFragment) {
        super();
        fragment = enterCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        b0.n.b.v fragment = this.fragment;
        int defaultIndex = EnterCodeFragment.DEFAULT_INDEX;
        e0.v.c.j.e(fragment, "this$0");
        Context context = fragment.i();
        // With no context the click does nothing; the intent itself is built with a second call to
        // i() after this check.
        if (context != null) {
            context.startActivity(new Intent(fragment.i(), ShareActivity.class));
        }
    }
}
