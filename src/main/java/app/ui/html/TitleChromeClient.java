/*
 * Shows each page title reported by the WebView in the tv_title view of the host activity. Nothing
 * happens when the host is not an HtmlActivity, so the fragment can sit in other activities.
 */
package app.ui.html;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.miderex.lightsail.html.activity.HtmlActivity;

import lightsail.vpn.free.proxy.unblock.R;

public final class TitleChromeClient extends WebChromeClient {
    public final HtmlFragment fragment;

    public TitleChromeClient(HtmlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        String tag = fragment.tag;
        // The result of f is a FragmentActivity; only an HtmlActivity is used below.
        FragmentActivity activity = fragment.f();
        HtmlActivity htmlActivity = null;
        if (activity instanceof HtmlActivity) {
            htmlActivity = (HtmlActivity) activity;
        }

        if (htmlActivity == null) {
            return;
        }

        // The title view is looked up on the activity, not inside the fragment's own view.
        TextView tvTitle = (TextView) htmlActivity.findViewById(R.id.tv_title);

        tvTitle.setText(title);

    }
}
