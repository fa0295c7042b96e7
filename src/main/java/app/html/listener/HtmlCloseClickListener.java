/*
 * Closes the HTML screen when the view this listener is attached to is clicked, by calling
 * finish() on the HtmlActivity given at construction.
 */
package app.html.listener;

import android.view.View;

import com.miderex.lightsail.html.activity.HtmlActivity;

import e0.v.c.j;

public final class HtmlCloseClickListener implements View.OnClickListener {
    public final HtmlActivity activity;

    public HtmlCloseClickListener(HtmlActivity htmlActivity) {
        this.activity = htmlActivity;
    }

    @Override
    public final void onClick(View view) {
        HtmlActivity htmlActivity = this.activity;
        j.e(htmlActivity, "this$0");
        htmlActivity.finish();
    }
}
