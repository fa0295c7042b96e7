/*
 * Opens HtmlActivity on the bundled tos.html asset when the terms view in AboutUsFragment is
 * clicked.
 */
package app.feedback.battery;

import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.html.activity.HtmlActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TosClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;

    public TosClickListener(AboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AboutUsFragment this$0 = this.fragment;
        int initialValue = AboutUsFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0.i(), HtmlActivity.class);
        // HtmlActivity reads the page location from this extra key, the same one
        // PolicyClickListener uses with a different asset.
        intent.putExtra("com.miderex.core.KEY_HTML_URL", "file:///android_asset/tos.html");
        this$0.v0(intent);
    }
}
