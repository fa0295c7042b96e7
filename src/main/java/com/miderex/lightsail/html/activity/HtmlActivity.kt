/*
 * Hosts a single HtmlFragment that loads the URL passed in the intent, below a toolbar with a
 * close icon and a title that setTitleText can change. The URL reaches the fragment inside a
 * Bundle under the same key it arrived with. The back key walks the web view's history before
 * leaving the screen.
 */
package com.miderex.lightsail.html.activity

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import app.ui.html.HtmlFragment
import app.html.listener.HtmlCloseClickListener
import app.ui.BaseActivity
import lightsail.vpn.free.proxy.unblock.R

class HtmlActivity : BaseActivity() {

    private var webFragment: HtmlFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, false)
        setContentView(R.layout.activity_html)

        findViewById<ImageView>(R.id.iv_nav)?.apply {
            drawable?.isAutoMirrored = true
        }
        findViewById<ImageView>(R.id.iv_nav)!!.setOnClickListener(HtmlCloseClickListener(this))

        // May be null when the extra is absent; it is passed on unchanged.
        val url = intent.getStringExtra("com.miderex.core.KEY_HTML_URL")
        getTAG()

        webFragment = HtmlFragment().apply {
            o0(Bundle().apply { putString("com.miderex.core.KEY_HTML_URL", url) })
        }
        // replace removes whatever is already in fl_content, so the container holds just this
        // fragment, registered under HtmlFragment.TAG.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fl_content, webFragment!!, HtmlFragment.TAG)
            commit()
        }
        findViewById<TextView>(R.id.tv_title)
    }

    /** The toolbar title, which follows the page's title. */
    fun setTitleText(title: String?) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only while the web view has history: the fragment calls startProgress
        // and goes back one page. Otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && ((webFragment?.webView?.canGoBack() == true))
        ) {
            webFragment?.run {
                startProgress()
                webView?.goBack()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
