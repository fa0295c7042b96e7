/*
 * Copies each page title the WebView reports into the title of the host HtmlActivity; under any
 * other host activity, the title is dropped.
 */
package app.html

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.miderex.lightsail.html.activity.HtmlActivity

class HtmlChromeClient(val fragment: HtmlFragment) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        (fragment.activity as? HtmlActivity)?.setTitleText(title)
    }
}
