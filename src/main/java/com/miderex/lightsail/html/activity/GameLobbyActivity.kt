/*
 * Hosts a GameLobbyFragment that shows a web page in fl_content. The nav button and the back key
 * first ask the fragment to go back in its own history; only when it cannot do they show the
 * double-confirm exit dialog tagged "ExitDoubleConfirmDialog". The refresh button reloads the
 * newest history entry and resets the fragment's load state. Views are found once and kept in a
 * map.
 */
package com.miderex.lightsail.html.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ads.ViewIds
import app.base.BaseActivity
import app.home.ui.fragment.ConfirmDialogFactory
import app.home.ui.fragment.DialogClickListener
import app.lobby.click.CloseClickAction
import app.lobby.click.EmptyClickAction
import app.html.GameLobbyFragment
import lightsail.vpn.free.proxy.unblock.R
import java.util.HashMap

class GameLobbyActivity : BaseActivity() {
    /**
     * Map from view id to the findViewById result, created on the first getCachedView call.
     */
    private var viewCache: MutableMap<Int, View?>? = null

    /**
     * Looks a view up only on a miss; a null result is stored but still reads as a miss next time.
     */
    fun getCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }
        return view
    }

    /**
     * Set in onCreate, so the handlers reach it through safe calls.
     */
    private var webFragment: GameLobbyFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarStyle(dark = true)
        setContentView(R.layout.activity_game_lobby)

        (getCachedView(ViewIds.iv_nav) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // While the fragment has earlier pages, a click only steps back.
                if (webFragment?.goBack() == true) return
                // Stops a second exit dialog from stacking on one already showing.
                if (supportFragmentManager.findFragmentByTag("ExitDoubleConfirmDialog") != null) return
                // The first listener does nothing; the second closes this activity.
                ConfirmDialogFactory().createDoubleConfirmDialog(EmptyClickAction(), CloseClickAction(this@GameLobbyActivity), 3).show(
                    supportFragmentManager,
                    "ExitDoubleConfirmDialog"
                )
            }
        })

        (getCachedView(ViewIds.iv_refresh) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (webFragment)?.let { fragment ->
                    fragment.webView?.visibility = View.INVISIBLE
                    // Reloads the newest entry in the fragment's history.
                    fragment.loadUrl(fragment.history.last())
                    fragment.loadFailed = false;
                    fragment.resetLoadingState()
                    fragment.clearLoadFailure()
                }
            }
        })

        // The intent extra wins; openedFromEntry is called only when it is missing.
        val url = intent.getStringExtra("com.miderex.core.KEY_HTML_URL") ?: openedFromEntry()
        // The tag is read but not used.
        className
        webFragment = GameLobbyFragment.newInstance(url)
        // commit schedules the replace rather than running it at once.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, webFragment!!, GameLobbyFragment.TAG).commit()

        getCachedView(ViewIds.tv_title) as TextView
    }

    /** Opened with no page given, as the lobby entry opens it: its click is logged and Remote Config names the page. */
    private fun openedFromEntry(): String {
        app.analysis.AnalysisRepository.getInstance().flushLogs()
        return app.remote.firebase.FirebaseRepository.getInstance().gameLobbyUrl
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A true result consumes the key, so back navigates inside the page first.
        if (keyCode == KeyEvent.KEYCODE_BACK && webFragment?.goBack() == true) return true
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (supportFragmentManager.findFragmentByTag("ExitDoubleConfirmDialog") != null) return true
            // Same dialog as the nav button, but here confirming calls finish directly.
            ConfirmDialogFactory().createDoubleConfirmDialog( NoOpClickCallback(), object : DialogClickListener {
                override fun onClick() {
                    this@GameLobbyActivity.finish()
                }
            }, 3).show(supportFragmentManager, "ExitDoubleConfirmDialog")
            return true
        } else {
            // Every key other than back goes to the default handling.
            return super.onKeyDown(keyCode, event)
        }
    }

}
