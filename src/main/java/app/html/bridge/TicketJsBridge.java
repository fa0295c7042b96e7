/*
 * Exposes getCurrentTicket to JavaScript in a WebView; it always returns null.
 */
package app.html.bridge;

import android.webkit.JavascriptInterface;

public final class TicketJsBridge {
    @JavascriptInterface
    public final String getCurrentTicket() {
        return null;
    }
}
