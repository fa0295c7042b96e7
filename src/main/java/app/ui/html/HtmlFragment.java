/*
 * Shows a web page, given by URL in the fragment arguments, in a WebView that is built in code and
 * added to a container in the inflated layout. A self-reposting ProgressRunnable fills the
 * progress bar while the page loads. When the page finishes, the bar is set full and hidden and
 * the WebView fades in. If the WebView cannot be built, two known page names open in an external
 * browser and the host activity is finished; any other URL just finishes it. mailto links go to an
 * email chooser, and TitleChromeClient copies page titles into the host's title view.
 */
package app.ui.html;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.ui.BaseFragment;

import app.html.bridge.TicketJsBridge;

import e0.v.c.j;

import java.util.Objects;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.text.StringsKt;

public final class HtmlFragment extends BaseFragment {
    public static final HtmlFragment Companion = null;
    public static final String TAG = HtmlFragment.class.getSimpleName();
    /**
     * Read in J; when it is null or empty, d0 finishes the activity instead of loading.
     */
    public String htmlUrl;
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler();
    public ProgressRunnable progressRunnable = new ProgressRunnable(this);
    /**
     * Counts up by 3 from 0 and stops at 96; only onPageFinished sets the bar to 100.
     */
    public int progress;
    /**
     * Null when construction failed or after O has destroyed it, so every use checks it.
     */
    public WebView webView;

    public View rootView;

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            htmlUrl = arguments.getString("com.miderex.core.KEY_HTML_URL");
        }
    }

    @Override
    public View M(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        j.e(inflater, "inflater");
        this.rootView = inflater.inflate(R.layout.fragment_html, container, false);
        try {
            // WebView construction can throw, and the catch below turns that into an
            // external-browser fallback.
            webView = new WebView(i());

            View root = rootView;
            // The WebView is attached only if the root is a FrameLayout that contains fl_webView;
            // otherwise it exists but is never shown.
            FrameLayout flWebView = null;
            if (root instanceof FrameLayout) {
                flWebView = (FrameLayout) root;
            }

            if (flWebView != null) {
                flWebView = flWebView.findViewById(R.id.fl_webView);
            }
            if (flWebView != null) {
                flWebView.addView(webView);
            }
        } catch (Exception e) {
            // without a usable WebView the known pages are opened in an external browser
            String url = htmlUrl;
            // substringAfterLast returns the whole URL when there is no slash. So both
            // ".../docs/tos.html" and a bare "tos.html" yield "tos.html"; a null URL yields null.
            if (j.a(url == null ? null : StringsKt.substringAfterLast(url, "/", url),
              "tos.html")) {

                Context context = i();
                Intent openIntent = new Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse("http://app-site.example/tos.html")
                );


                if (context != null) {
                    context.startActivity(openIntent);
                }
                // The activity is finished after the browser is launched, so no empty page
                // remains.
                Activity activity = f();
                if (activity != null) {
                    activity.finish();
                }
            } else if (j.a(url == null ? null : StringsKt.substringAfterLast(url, "/", url),
              "policy.html")) {

                Context context = i();
                Intent openIntent = new Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse("http://app-site.example/policy.html")
                );

                if (context != null) {
                    context.startActivity(openIntent);
                }
                Activity activity = f();
                if (activity != null) {
                    activity.finish();
                }
            } else {
                Activity activity = f();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        return rootView;
    }

    @Override
    public void O() {
        if (webView != null) {
            // The WebView is removed from its parent before destroy is called, and the field is
            // cleared so later callbacks see null.
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void N() {
        // Stops any pending progress tick from reposting after this call.
        handler.removeCallbacks(progressRunnable);
        // flag the base lifecycle call sets
        K = true;
    }

    @Override
    public void d0(View view, Bundle savedInstanceState) {
        j.e(view, "view");

        if (!TextUtils.isEmpty(htmlUrl)) {

            // The progress chain starts even when the WebView is null, and it runs up to 96 on its
            // own.
            startProgress();

            if (webView != null) {
                webView.loadUrl(htmlUrl);
            }
            if (webView == null) {
                return;
            }

            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
            }
            WebSettings settings1 = webView.getSettings();
            if (settings1 != null) {
                settings1.setUseWideViewPort(true);
            }
            // Page scripts reach the bridge under the name androidLSJsObj.
            webView.addJavascriptInterface(new TicketJsBridge(), "androidLSJsObj");
            WebSettings settings2 = webView.getSettings();
            if (settings2 != null) {
                WebSettings settings3 = webView.getSettings();
                String userAgent = settings3 == null ? null : settings3.getUserAgentString();
                // A suffix is appended to the default user agent; when there is no default string,
                // null is set.
                settings2.setUserAgentString(userAgent == null ?
                  null : j.j(userAgent, " LightSailAppAndroid"));
            }
            webView.setWebChromeClient(new TitleChromeClient(this));
            // Kept invisible until onPageFinished fades it in.
            webView.setAlpha(0.0F);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view1, String url) {
                    String tag = HtmlFragment.this.tag;
                    // The match is case-sensitive. Returning true stops the WebView from loading
                    // the mailto URL itself.
                    if (url != null && StringsKt.startsWith(url, "mailto", false)) {
                        HtmlFragment htmlFragment = HtmlFragment.this;
                        Context context = htmlFragment.i();
                        Objects.requireNonNull(htmlFragment);

                        Intent intent = new Intent("android.intent.action.SENDTO");
                        intent.setType("message/rfc822");
                        intent.setData(Uri.parse(url));
                        intent.putExtra("android.intent.extra.SUBJECT", "Lightsail VPN");
                        if (context != null) {
                            context.startActivity(Intent.createChooser(intent, "Send Email"));
                        }
                        return true;
                    } else {
                        // Any other navigation restarts the bar at 0, and false lets the WebView
                        // load it.
                        startProgress();
                        return false;
                    }
                }

                public void onPageFinished(WebView view1, String urlx) {
                    super.onPageFinished(view1, urlx);
                    String tag = HtmlFragment.this.tag;
                    View rootView1 = HtmlFragment.this.M;
                    ProgressBar progressBar = (ProgressBar) (rootView1 == null ? null
                      : rootView1.findViewById(R.id.progress_bar));
                    if (progressBar != null) {
                        progressBar.setProgress(100);
                    }

                    View rootView2 = HtmlFragment.this.M;
                    ProgressBar progressBarx = (ProgressBar) (rootView2 == null ? null
                      : rootView2.findViewById(R.id.progress_bar));
                    if (progressBarx != null) {
                        progressBarx.setVisibility(View.GONE);
                    }
                    WebView webView1 = HtmlFragment.this.webView;
                    ViewPropertyAnimator viewPropertyAnimator = null;
                    // Fade to full opacity over 200 ms after a 200 ms delay, so the page is fully
                    // visible about 400 ms after it finishes.
                    ViewPropertyAnimator animate = webView1 == null ? null : webView1.animate();
                    if (animate != null) {
                        ViewPropertyAnimator alpha = animate.alpha(1.0F);
                        if (alpha != null) {
                            ViewPropertyAnimator duration200 = alpha.setDuration(200L);
                            if (duration200 != null) {
                                viewPropertyAnimator = duration200.setStartDelay(200L);
                            }
                        }
                    }
                    if (viewPropertyAnimator != null) {
                        viewPropertyAnimator.start();
                    }
                }
            });
        } else {
            Activity activity = f();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * post does not remove an earlier tick, so calling this while a chain is still running leaves
     * two chains posting.
     */
    public final void startProgress() {
        this.progress = 0;
        this.handler.post(this.progressRunnable);
    }
}
