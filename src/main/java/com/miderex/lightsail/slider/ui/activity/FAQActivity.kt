/*
 * Shows FAQFragment under a toolbar whose nav icon is wired to FAQClickListener. While the shared
 * VpnController reports a connection, back calls fetchAdNoCallback with 20 and finishes the
 * activity, and the key is consumed. In every other case back falls through to BaseActivity.
 */
package com.miderex.lightsail.slider.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import app.ads.AdsRepository
import app.home.VpnController
import app.redeem.listeners.FAQClickListener
import app.ui.BaseActivity
import com.miderex.lightsail.slider.ui.fragment.FAQFragment
import java.util.concurrent.atomic.AtomicBoolean
import lightsail.vpn.free.proxy.unblock.R

class FAQActivity : BaseActivity() {
    
    private val finishing = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        transparentStatusBar(false, false)
        
        setContentView(R.layout.activity_faq)
        // Auto-mirroring flips the nav icon in right-to-left layouts. The safe calls skip this
        // step if the view or drawable is missing, whereas the next line requires the view to
        // exist.
        findViewById<ImageView>(R.id.iv_nav)?.drawable?.isAutoMirrored = true
        findViewById<ImageView>(R.id.iv_nav)!!.setOnClickListener(FAQClickListener(this))

        val fragment = FAQFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment, fragment.tag).commit()
    }

    override fun onKeyDown(
        keyCode: Int, event: KeyEvent?
    ) = if (keyCode == KeyEvent.KEYCODE_BACK) {
        // Create the shared controller on first use
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController(null)
                }
            }
        }
        val vpnController = VpnController.instance!!
        if (vpnController.isVpnConnected()) {
            // With compareAndSet, only a call that finds the flag false runs the fetch-and-finish
            // block.
            if (finishing.compareAndSet(false, true)) {
                AdsRepository.getInstance().fetchAdNoCallback(invokingActivity = null, 20)
                finish()
                finishing.set(false)
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    } else {
        super.onKeyDown(keyCode, event)
    }

    companion object {
        const val defaultIndex = 0
    }

}
