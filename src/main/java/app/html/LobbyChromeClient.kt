/*
 * Only defers to WebChromeClient; page titles are not used.
 */
package app.html

import android.webkit.WebChromeClient
import android.webkit.WebView

class LobbyChromeClient : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }
}
