/*
 * Shows an HTML page, whose address arrives in the fragment arguments, inside a WebView built at
 * runtime and added to the layout's container. onCreate reads the address and onCreateView builds
 * the WebView. If that fails, onCreateView opens two known pages in an external browser and
 * finishes the activity. onViewCreated posts retryTask on the handler, loads the page and sets up
 * scripts, user agent and clients. onPause removes pending posts of retryTask, and onDestroyView
 * detaches and destroys the WebView.
 */
package app.html

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.base.BaseFragment
import app.lobby.bridge.TicketBridge
import lightsail.vpn.free.proxy.unblock.R

class HtmlFragment : BaseFragment() {
    private lateinit var root: View
    private var htmlUrl: String? = null
    /**
     * The handler, retryTask and retryCount are internal so helpers in the same module can reach
     * them; scheduleLoad posts retryTask here and onPause removes it.
     */
    internal val handler = Handler()
    internal val retryTask = HtmlProgressTicker(this)
    internal var retryCount = 0

    override fun onPause() {
        // Removes only posts still pending, so retryTask does not run while the fragment is
        // paused.
        handler.removeCallbacks(retryTask)
        super.onPause()
    }

    fun scheduleLoad() {
        // Resets the counter before each post, so every scheduled load starts counting from zero.
        retryCount = 0
        handler.post(retryTask)
    }

    /**
     * Stays null until onCreateView succeeds and again after onDestroyView, which is why every use
     * goes through a safe call.
     */
    internal var webView: WebView? = null

    fun sendEmail(context: Context?, emailAddress: String?) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "message/rfc822"
        // ACTION_SENDTO takes the recipient from the data URI, so emailAddress is expected in
        // mailto: form; a null context means nothing is started.
        emailIntent.data = Uri.parse(emailAddress)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Example App")
        context?.startActivity(Intent.createChooser(emailIntent, "Send Email"))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no arguments htmlUrl stays null, and onViewCreated then finishes the activity.
            htmlUrl = it.getString("com.miderex.core.KEY_HTML_URL")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.fragment_html, container, false)

        try {
            // Any exception while creating or attaching the WebView goes to the fallback below.
            webView = WebView(context)
            val layout: FrameLayout? = root as? FrameLayout
            val wvLayout: FrameLayout? = layout?.findViewById(R.id.fl_webView)
            wvLayout?.addView(webView)
        } catch (e: Exception) {
            // Without a usable WebView, open the known pages in an external browser instead
            val urlTag = htmlUrl?.substringAfterLast("/")
            // For an htmlUrl ending in "/policy.html" the tag is "policy.html"; a null htmlUrl
            // gives a null tag and takes the else branch.
            when (urlTag) {
                "tos.html" -> {
                    val tosIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://app.example/tos.html")
                    )
                    context?.startActivity(tosIntent)
                    activity?.finish()
                }
                "policy.html" -> {
                    val policyIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://app.example/policy.html")
                    )
                    context?.startActivity(policyIntent)
                    activity?.finish()
                }
                else -> activity?.finish()
            }
        }
        // Root is returned on both paths, even when the fallback has already finished the
        // activity.
        return root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null or empty address closes the host activity before anything is scheduled or loaded.
        if (TextUtils.isEmpty(htmlUrl)) {
            activity?.finish()
            return
        }

        scheduleLoad()

        webView?.loadUrl(htmlUrl)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.useWideViewPort = true
        // Exposes a TicketBridge object to page scripts under the name androidLSJsObj.
        webView?.addJavascriptInterface(TicketBridge(), "androidLSJsObj")
        // Appends a fixed suffix to the existing user agent string rather than replacing it.
        webView?.settings?.userAgentString = webView?.settings?.userAgentString?.plus(" LightSailAppAndroid")
        webView?.webChromeClient = HtmlChromeClient(this)
        // The page starts fully transparent.
        webView?.alpha = 0f
        webView?.webViewClient = HtmlWebViewClient(this)
    }

    override fun onDestroyView() {
        // Detaches the view from its parent before destroying it; clearing the field afterwards
        // makes later safe calls do nothing.
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }

    companion object {
        val TAG: String = HtmlFragment::class.java.simpleName
    }
}
