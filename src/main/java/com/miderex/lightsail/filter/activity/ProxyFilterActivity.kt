/*
 * Hosts the proxy filter screen: it sets up the status bar and layout, wires the back and tips
 * icons to listener objects, and places a ProxyFilterFragment into fl_content with a callback for
 * proxy-all changes.
 */
package com.miderex.lightsail.filter.activity

import android.os.Bundle
import android.widget.ImageView
import app.filter.fragment.ProxyAllChangedCallback
import app.filter.fragment.ProxyFilterFragment
import app.filter.listeners.BackClickListener
import app.filter.listeners.TipsClickListener
import app.ui.BaseActivity
import lightsail.vpn.free.proxy.unblock.R

class ProxyFilterActivity : BaseActivity() {

    companion object {
        const val initialTabIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, false)
        setContentView(R.layout.activity_proxy_filter)

        // compatible with rtl
        findViewById<ImageView>(R.id.iv_nav)?.run { drawable?.isAutoMirrored = true }
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener(BackClickListener(this))
        findViewById<ImageView>(R.id.iv_tips).setOnClickListener(TipsClickListener(this))

        // add the filter fragment
        val proxyFilterFragment = ProxyFilterFragment()
        // The cast succeeds only if ProxyAllChangedCallback implements (Boolean) -> Unit.
        // Otherwise it throws ClassCastException while the activity is being created.
        proxyFilterFragment.proxyAllListener = ProxyAllChangedCallback(proxyFilterFragment) as (Boolean) -> Unit
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment's own tag is used as its tag in fl_content.
        transaction.replace(R.id.fl_content, proxyFilterFragment, proxyFilterFragment.tag)
        // commit() is asynchronous, so the fragment is attached on a later main-thread pass.
        // Because onCreate runs again on recreation, whatever sits in fl_content is replaced by a
        // fresh fragment each time.
        transaction.commit()
    }
}
