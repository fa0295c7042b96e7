/*
 * Reacts to the lobby WebView's events by updating GameLobbyFragment's progress bar, WebView
 * visibility, loadFailed flag and history. A main-frame error sets loadFailed, pauses the WebView
 * and shows a failure view with a message and a refresh button. The next navigation that reaches
 * shouldOverrideUrlLoading clears the flag again. onPageFinished reads loadFailed to either show
 * the page or keep it hidden.
 */
package app.html

import ads.ViewIds
import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.analysis.AnalysisRepository
import app.network.NetworkRepository
import lightsail.vpn.free.proxy.unblock.R

class LobbyWebViewClient(val fragment: GameLobbyFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The bar is filled to 100 and then hidden; ProgressTicker makes it visible again on the
        // next load.
        fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.run {
            progress = 100
        }

        fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.run {
            visibility = View.GONE
        }
        if (!fragment.loadFailed) {
            fragment.webView?.animate()?.alpha(1F)?.setDuration(200)?.setStartDelay(200)?.start()
            fragment.webView?.visibility = View.VISIBLE
        }else{
            fragment.webView?.visibility = View.INVISIBLE
        }

        // Reports every finished URL; getInstance() must not return null here, because !! throws.
        AnalysisRepository.getInstance()!!.logMessage(url)
    }


    override fun onReceivedError(
        webView: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(webView, request, error)
        // Failed images or scripts do not mark the page as failed; a null request is handled like
        // a main-frame one.
        if (request?.isForMainFrame == false) return
        fragment.loadFailed = true
        // loadUrl calls onResume, so a retry or a new load wakes the WebView again.
        fragment.webView?.onPause()
        fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.run {
            progress = 100
        }

        fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.run {
            visibility = View.GONE
        }

        // Runs only while the fragment still has a view holding the failure container. Any old
        // failure view is removed first, so repeated errors show a single one.
        fragment.view?.findViewById<FrameLayout>(ViewIds.fl_game_lobby_loading_fail)
            ?.let { container ->
                fragment.requireView()
                    .findViewById<FrameLayout>(ViewIds.fl_game_lobby_loading_fail)?.removeAllViews()
                fragment.requireView()
                    .findViewById<FrameLayout>(ViewIds.fl_game_lobby_loading_fail)?.visibility =
                    View.VISIBLE
                // Inflated with the container as parent for its layout parameters but not
                // attached, then added explicitly below.
                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.layout_game_lobby_loading_fail,
                    fragment.requireView().findViewById(ViewIds.fl_game_lobby_loading_fail),
                    false
                )
                fragment.requireView().findViewById<FrameLayout>(ViewIds.fl_game_lobby_loading_fail)
                    ?.addView(view)

                val refreshBtn = view.findViewById<TextView>(R.id.tv_loading_fail_refresh)
                val text = view.findViewById<TextView>(R.id.tv_loading_fail_text)
                // The message tells a dropped connection apart from other load errors.
                if (NetworkRepository.getInstance().isConnected()) {
                    text?.text = container.context.getString(R.string.game_lobby_loading_fail)
                } else {
                    text?.text = container.context.getString(R.string.game_lobby_loading_no_network)
                }
                // The retry reloads the last history entry; with an empty history, loadUrl gets
                // null and does nothing.
                refreshBtn?.setOnClickListener {
                    fragment.clearLoadFailure()
                    fragment.loadUrl(fragment.history.lastOrNull())
                }
            }
    }


    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean {
        if (url?.startsWith("mailto") == true) {
            fragment.sendEmail(fragment.context, url)
            return true
        } else {
            // Each new navigation restarts the bar from 0.
            fragment.startProgress()
            // Compared untrimmed with the last entry, e.g. with history [a], a link to b gives [a,
            // b], while a second b is not added.
            if (url != null && url!=fragment.history.lastOrNull()) {
                fragment.history.add( url)
            }
            // Cleared so that goBack and onPageFinished treat the new page as not failed.
            fragment.loadFailed = false
        }
        return false
    }
}
