/*
 * Shows LanguageFragment under a toolbar whose back icon uses LanguageBackClickListener; unlike
 * the other activities here, it leaves the back key to BaseActivity.
 */
package com.miderex.lightsail.slider.ui.activity

import android.os.Bundle
import android.widget.ImageView
import app.feedback.battery.LanguageFragment
import app.redeem.listeners.LanguageBackClickListener
import app.ui.BaseActivity
import lightsail.vpn.free.proxy.unblock.R

class LanguageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        transparentStatusBar(false, false)
        
        setContentView(R.layout.activity_language)
        findViewById<ImageView>(R.id.iv_nav)?.drawable?.isAutoMirrored = true
        findViewById<ImageView>(R.id.iv_nav)!!.setOnClickListener(LanguageBackClickListener(this))

        val fragment = LanguageFragment()
        // The fragment's tag is still null here, and replace discards any fragment restored into
        // fl_content on recreation.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment, fragment.tag).commit()
    }

    companion object {
        const val defaultIndex = 0
    }

}
