/*
 * Handles page events for HtmlFragment. A finished page fills and hides the progress bar and fades
 * the WebView in. Mailto links go to sendEmail, and other links call scheduleLoad before the
 * WebView loads them itself.
 */
package app.html

import ads.ViewIds
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class HtmlWebViewClient(val fragment: HtmlFragment): WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.run {
            progress = 100
        }

        fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.run {
            visibility = View.GONE
        }
        // The fade starts 200 ms after the finish and lasts 200 ms.
        fragment.webView?.animate()?.alpha(1F)?.setDuration(200)?.setStartDelay(200)?.start()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean {
        if (url?.startsWith("mailto") == true) {
            fragment.sendEmail(fragment.context, url)
            // Returning true stops the WebView from loading the mailto URL.
            return true
        } else {
            fragment.scheduleLoad()
        }
        // Returning false lets the WebView load the URL itself.
        return false
    }
}
