package lightsail.vpn.free.proxy.unblock;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's web view (registered in robolectric.properties). Robolectric's WebView loads nothing and calls none of
 * the page's callbacks; as a device's WebView does, this one reads the page (a bundled asset or an HTTP GET), adds it
 * to the history and reports it to the app's clients on the main thread: page started, its title, progress 100, page
 * finished, or, when the page cannot be reached, onReceivedError first. It draws nothing.
 */
@Implements(WebView.class)
public class LoadingWebView extends ShadowWebView {

    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @RealObject private WebView view;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        String page = null;
        IOException failure = null;
        try {
            page = read(url);
        } catch (IOException e) {
            failure = e;
        }
        if (failure == null) pushEntryToHistory(url);
        String body = page;
        IOException error = failure;
        new Handler(Looper.getMainLooper()).post(() -> report(url, body, error));
    }

    private void report(String url, String page, IOException error) {
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        if (client != null) client.onPageStarted(view, url, null);
        if (error != null && client != null) client.onReceivedError(view, request(url), error(error));
        if (error == null && chrome != null) {
            Matcher title = TITLE.matcher(page);
            chrome.onReceivedTitle(view, title.find() ? title.group(1).trim() : url);
        }
        if (chrome != null) chrome.onProgressChanged(view, 100);
        if (client != null) client.onPageFinished(view, url);
    }

    private static String read(String url) throws IOException {
        String assets = "file:///android_asset/";
        if (url.startsWith(assets)) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(assets.length()))) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError error(IOException cause) {
        return new WebResourceError() {
            @Override public int getErrorCode() { return cause instanceof java.net.UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP : WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return String.valueOf(cause.getMessage()); }
        };
    }
}
