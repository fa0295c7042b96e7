/*
 * Shows a NoticeFragment in the shared base layout under the notice title, with a back icon that
 * finishes the activity.
 */
package com.miderex.lightsail.home.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.commit

import lightsail.vpn.free.proxy.unblock.R

import app.ui.BaseActivity
import app.home.fragment.NoticeFragment

class NotificationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, false)
        setContentView(R.layout.activity_base)
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.notice_title)
        findViewById<ImageView>(R.id.iv_nav)?.drawable?.isAutoMirrored = true
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener {
            finish()
        }
        // replace clears whatever fl_content already holds, so a recreated activity still ends
        // with one NoticeFragment.
        supportFragmentManager.commit {
            replace(R.id.fl_content, NoticeFragment(), "NotificationFragment")
        }
    }
}
