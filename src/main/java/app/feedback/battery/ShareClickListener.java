/*
 * Starts ShareActivity when the share view in EnterCodeFragment is clicked.
 */
package app.feedback.battery;

import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.slider.ui.activity.ShareActivity;
import com.miderex.lightsail.slider.ui.fragment.EnterCodeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final EnterCodeFragment fragment;

    public ShareClickListener(EnterCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EnterCodeFragment this$0 = this.fragment;
        int defaultIndex = EnterCodeFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The explicit intent uses the context from i() and is started through v0() on the
        // fragment.
        this$0.v0(new Intent(this$0.i(), ShareActivity.class));
    }
}
