/*
 * Shows SettingsFragment under a toolbar whose nav icon uses SettingsClickListener. On the back
 * key it lazily creates the shared VpnController. If that controller reports a connection, back
 * calls fetchAdNoCallback with 17, finishes the activity and consumes the key; otherwise
 * BaseActivity decides.
 */
package com.miderex.lightsail.slider.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import app.ads.AdsRepository
import app.home.VpnController
import app.feedback.battery.SettingsFragment
import app.redeem.listeners.SettingsClickListener
import app.ui.BaseActivity
import java.util.concurrent.atomic.AtomicBoolean
import lightsail.vpn.free.proxy.unblock.R

class SettingsActivity : BaseActivity() {
    
    /**
     * Set only while the fetch-and-finish block runs; compareAndSet gates entry to that block.
     */
    private val finishing = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        transparentStatusBar(false, false)
        
        setContentView(R.layout.activity_settings)
        findViewById<ImageView>(R.id.iv_nav)?.drawable?.isAutoMirrored = true
        findViewById<ImageView>(R.id.iv_nav)!!.setOnClickListener(SettingsClickListener(this))

        val fragment = SettingsFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, fragment, fragment.tag)
                .commit()
    }

    override fun onKeyDown(
        keyCode: Int, event: KeyEvent?
    ) = if (keyCode == KeyEvent.KEYCODE_BACK) {
        // Create the shared controller on first use
        if (VpnController.instance == null) {
            // Every activity here locks on the same VpnController class object, so their creation
            // checks are serialised against each other.
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController(null)
                }
            }
        }
        val vpnController = VpnController.instance!!
        if (vpnController.isVpnConnected()) {
            if (finishing.compareAndSet(false, true)) {
                AdsRepository.getInstance().fetchAdNoCallback(invokingActivity = null, 17)
                finish()
                finishing.set(false)
            }
            true
        } else {
            // When the controller is not connected, the base class handles back in the normal way.
            super.onKeyDown(keyCode, event)
        }
    } else {
        super.onKeyDown(keyCode, event)
    }

    companion object {
        const val defaultIndex = 0
    }

}
