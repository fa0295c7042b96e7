/*
 * Shows a LuckyFragment under a toolbar whose back icon closes the screen. Launch extras decide
 * whether a notification click is counted and whether the fragment checks premium. The view
 * model's toolbarDimmed flag switches the toolbar between translucent black and transparent.
 */
package com.miderex.lightsail.home.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import androidx.lifecycle.Observer

import app.analysis.AnalyticsLogger
import app.ui.BaseActivity
import app.home.fragment.LuckySpinViewModel
import app.home.fragment.LuckyFragment

import lightsail.vpn.free.proxy.unblock.R

class LuckySpinActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel by viewModels<LuckySpinViewModel>()
    private var fromNotification = false
    private var autoSpin: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, false)
        setContentView(R.layout.activity_lucky_spin)
        autoSpin = intent.getBooleanExtra("autoSpin", false)
        // Only a source extra of exactly 10022 counts as a notification launch; a missing extra
        // reads as -1 and does not.
        fromNotification = intent.getIntExtra("source", -1) == 10022
        if (fromNotification) {
            AnalyticsLogger.logCount("notification_countdown_click")
        }
        intent.getIntExtra("source", -1)
        findViewById<ImageView>(R.id.iv_nav)?.drawable?.isAutoMirrored = true
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.lucky_spin_title)

        supportFragmentManager.commit {
            // The autoSpin extra is set as shouldCheckPremium before replace, so the fragment
            // already holds it when attached.
            replace(R.id.fl_content, LuckyFragment().also { it.shouldCheckPremium = autoSpin }, "StartUpFragment")
        }
        viewModel.toolbarDimmed.observe(this, Observer { opacity ->
            if (opacity) {
                findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.parseColor("#90000000"))
            } else {
                findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.TRANSPARENT)
            }
        })

        AnalyticsLogger.logCount("lottery_total_enter")
    }
}
