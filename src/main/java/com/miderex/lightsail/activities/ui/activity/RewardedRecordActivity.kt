/*
 * Hosts the rewarded records screen. It inflates its own layout and makes the nav icon close the
 * screen through a listener. It then places RewardedRecordFragment into fl_content, with no title
 * or icon mirroring.
 */
package com.miderex.lightsail.activities.ui.activity

import android.os.Bundle
import android.widget.ImageView

import app.rewards.records.RewardedRecordFragment
import app.core.rewarded.ui.listener.RewardedRecordCloseListener
import app.ui.BaseActivity
import app.ui.BaseFragment

import lightsail.vpn.free.proxy.unblock.R

class RewardedRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, false)
        setContentView(R.layout.activity_rewarded_records)
        // The !! makes onCreate throw if the layout has no iv_nav view.
        findViewById<ImageView>(R.id.iv_nav)!!.setOnClickListener(RewardedRecordCloseListener(this))
        val fragment: BaseFragment = RewardedRecordFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_content, fragment, fragment.tag)
        transaction.commit()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
