/*
 * Hosts the invitation rules screen. onCreate inflates the shared base layout, makes the nav icon
 * close the screen through a listener, and sets the title. It then puts InvitationRulesFragment
 * into fl_content.
 */
package com.miderex.lightsail.activities.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import app.rewards.records.InvitationRulesFragment
import app.core.rewarded.ui.listener.InvitationRulesCloseListener
import app.ui.BaseActivity
import app.ui.BaseFragment

import lightsail.vpn.free.proxy.unblock.R

class InvitationRulesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, false)
        setContentView(R.layout.activity_base)
        // Auto-mirroring flips the nav icon in right-to-left layouts; the next line uses !!, so a
        // missing iv_nav still throws there.
        findViewById<ImageView>(R.id.iv_nav)?.drawable?.isAutoMirrored = true
        findViewById<ImageView>(R.id.iv_nav)!!.setOnClickListener(InvitationRulesCloseListener(this))
        findViewById<TextView>(R.id.tv_title)!!.setText(R.string.invitation_activity_rules_title)
        val fragment: BaseFragment = InvitationRulesFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // Replace removes any fragment already in fl_content; the tag of a fragment not yet added
        // is null, so it goes in untagged.
        transaction.replace(R.id.fl_content, fragment, fragment.tag)
        transaction.commit()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
