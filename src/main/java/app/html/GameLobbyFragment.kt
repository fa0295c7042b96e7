/*
 * Hosts a WebView that shows a lobby page whose URL comes from the fragment arguments, with a
 * simulated progress bar, a back history and a failure view. onCreate reads the URL. onCreateView
 * builds the WebView, or, if that throws, hands the URL to an external app and finishes the
 * activity. onViewCreated configures the WebView and loads the URL after 200 ms.
 * LobbyWebViewClient and ProgressTicker read and write the public fields progress, loadFailed,
 * history and webView, so those fields are state shared with them. The lifecycle callbacks pause,
 * resume and destroy the WebView and stop the ticker.
 */
package app.html

import ads.ViewIds
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import app.base.BaseFragment
import app.lobby.bridge.TicketBridge
import lightsail.vpn.free.proxy.unblock.R

class GameLobbyFragment : BaseFragment() {
    companion object {
        val TAG = GameLobbyFragment::class.java.simpleName

        /**
         * Delegates to the factory, which stores htmlUrl in the arguments that onCreate reads
         * back.
         */
        fun newInstance(htmlUrl: String?): GameLobbyFragment = GameLobbyFragmentFactory.newInstance(htmlUrl)
    }


    /**
     * Set in onCreate from the arguments; if it is null or empty, onViewCreated finishes the
     * activity.
     */
    @JvmField var htmlUrl: String? = null
    private lateinit var rootView: View

    /**
     * Null before onCreateView and after onDestroyView; every use goes through ?., so calls made
     * in those windows do nothing.
     */
    var webView: WebView? = null
    /**
     * Simulated progress, from 0 up to 96 while ProgressTicker runs; startProgress resets it to 0.
     */
    var progress: Int = 0
    /**
     * Set by LobbyWebViewClient on a main-frame error and cleared when the WebView starts a new
     * navigation; while it is true, goBack refuses to move.
     */
    var loadFailed: Boolean = false


    override fun onStop() {
        // ProgressTicker calls requireView, so its pending posts are removed here, before the view
        // is torn down.
        handler.removeCallbacks(progressTask)
        super.onStop()
    }

    var handler = Handler()
    /**
     * Holds this fragment only weakly; startProgress posts it on handler.
     */
    var progressTask = ProgressTicker(this)
    override fun onDestroyView() {
        // Destroyed and nulled so that later webView?. calls from the clients become no-ops.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onPause() {
        webView?.onPause()
        // pauseTimers pauses JavaScript timers for every WebView in the process; onResume resumes
        // them in the reverse order.
        webView?.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.resumeTimers()
        webView?.onResume()
    }

    fun clearLoadFailure() {
        // Empties and hides the container that LobbyWebViewClient.onReceivedError fills.
        view?.findViewById<FrameLayout>(ViewIds.fl_game_lobby_loading_fail)
            ?.removeAllViews()
        view?.findViewById<FrameLayout>(ViewIds.fl_game_lobby_loading_fail)?.visibility =
            View.GONE
    }

    /**
     * Visited URLs, oldest first, with the current page last; loadUrl and
     * LobbyWebViewClient.shouldOverrideUrlLoading append to it, and goBack pops it.
     */
    var history = mutableListOf<String>()

    // Drops the current page and loads the previous one; keeps the current page if there is none.
    fun goBack():Boolean {
        val current = history.lastOrNull()
        // Copies all but the last entry into a new list, e.g. [a, b, c] becomes [a, b]; loadUrl(b)
        // then finds b already last, so b is not added again.
        history = history.take((history.size - 1).coerceAtLeast(0)).toMutableList()
        return if (history.size > 0 && !loadFailed) {
            startProgress()
            loadUrl(history.last())
            true
        } else {
            // Puts the popped entry back, so [a] stays [a] and an empty history stays empty.
            current?.let { history.add(it) }
            false
        }
    }

    /** Restarts the progress bar for a fresh load. */
    fun resetLoadingState() = startProgress()

    /** A retry's refresh: the progress bar restarts and the failure view goes. */
    fun updateLoadingView() = resetLoadingState()

    /**
     * Only this method removes the failure view; updateLoadingView only restarts the progress bar.
     */
    fun updateErrorView() = clearLoadFailure()

    fun startProgress() {
        progress = 0
        // ProgressTicker then reposts itself every 10 ms, so this single post starts the whole
        // climb.
        handler.post(progressTask)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        rootView = inflater.inflate(R.layout.fragment_game_lobby, container, false)
        return try {
            // The WebView is created in code inside the try; if construction throws, the catch
            // below runs.
            val cwebView = WebView(requireContext())
            // It is attached only when the root is a FrameLayout holding fl_webView; otherwise
            // webView is set but never shown.
            webView = cwebView
            (rootView as? FrameLayout)?.findViewById<FrameLayout>(R.id.fl_webView)?.let {
                it.addView(cwebView)
            }
            rootView
        } catch (e: Exception) {
            // Without a usable WebView the page is handed to an external browser.
            var endParam =
                htmlUrl?.substringAfterLast("/")
            // Keyed on the last path segment, e.g. a URL ending in /docs/tos.html gives tos.html.
            // The two known page names open fixed pages, any other name opens htmlUrl itself, and
            // every branch finishes the activity.
            endParam?.let {
                if (it == "tos.html") {
                    openUrl(context, "http://app-home.example/tos.html")
                    activity?.finish()
                } else if (it == "policy.html") {
                    openUrl(context, "http://app-home.example/policy.html")
                    activity?.finish()
                } else {
                    htmlUrl?.let { htmlUrl ->
                        openUrl(context, htmlUrl)
                    }
                    activity?.finish()
                }
            } ?: run {
                // With no URL at all, the activity is only finished.
                activity?.finish()
            }

            rootView
        }
    }

    fun sendEmail(context: Context?, emailAddress: String?) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "message/rfc822"
        // The whole mailto URL becomes the intent data.
        emailIntent.data = Uri.parse(emailAddress)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Example App")
        // Shown through a chooser; with a null context nothing is sent.
        context?.startActivity(Intent.createChooser(emailIntent, "Send Email"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the key that GameLobbyFragmentFactory writes; this runs before onCreateView, so
        // the catch path there can use htmlUrl.
        arguments?.let { arg ->
            htmlUrl = arg.getString("com.miderex.core.KEY_HTML_URL")
        }
    }

    fun loadUrl(url: String?) {
        if (url == null) {
            return
        }
        // The WebView is resumed here because onReceivedError pauses it.
        webView?.loadUrl(url)
        webView?.onResume()
        // History stores trimmed URLs and skips one equal to the current last entry, so reloading
        // the same page leaves the history unchanged.
        if (url.trim().toString() == history.lastOrNull()?.trim()?.toString()) {
            return
        }
        history.add(url.trim().toString())
    }

    fun openUrl(context: Context?, url: String?) {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            // With a null context nothing is started.
            context?.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            // Couldn't launch the intent, don't bother...
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a URL there is nothing to show, so the host activity is closed.
        if (TextUtils.isEmpty(htmlUrl)) {
            activity?.finish()
            return
        }
        // Progress starts before the settings and the delayed load, so the bar climbs during the
        // 200 ms wait.
        startProgress()
        webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.settings?.allowFileAccess = true
        webView?.settings?.allowFileAccessFromFileURLs = false
        webView?.settings?.allowUniversalAccessFromFileURLs = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView?.settings?.safeBrowsingEnabled = false
        }
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.useWideViewPort = true

        // Exposes TicketBridge's @JavascriptInterface methods to page scripts under the given
        // object name.
        webView?.addJavascriptInterface(TicketBridge(),"androidLSJsObj")
        val ua = webView?.settings?.userAgentString
        // Appends a fixed token to the default user agent; if the agent is null, null is set.
        webView?.settings?.userAgentString = ua?.let { "$it LightSailAppAndroid" }
        webView?.webChromeClient = LobbyChromeClient()
        // Kept transparent until LobbyWebViewClient.onPageFinished fades it in.
        webView?.alpha = 0F
        webView?.webViewClient = LobbyWebViewClient(this)
        // The first load goes through loadUrl, so it becomes the first history entry.
        view.postDelayed({
            loadUrl(htmlUrl)
        }, 200)
    }

    override fun onFragmentStart() {
    }
}
