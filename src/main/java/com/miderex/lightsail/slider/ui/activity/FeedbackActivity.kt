/*
 * Hosts FeedbackFragment and forwards activity results for request code 200 to it. After
 * recreation it reuses the instance the FragmentManager restores instead of adding a new one. The
 * toolbar has a back icon and an FAQ icon, each with its own listener. While the shared
 * VpnController reports a connection, the back key calls fetchAdNoCallback with 21 and finishes
 * the activity; otherwise the default handling runs.
 */
package com.miderex.lightsail.slider.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import app.ads.AdsRepository
import app.home.VpnController
import app.feedback.battery.FeedbackFragment
import app.redeem.listeners.FeedbackClickListener
import app.redeem.listeners.FeedbackToFAQClickListener
import app.ui.BasePermissionActivity
import java.util.concurrent.atomic.AtomicBoolean
import lightsail.vpn.free.proxy.unblock.R

class FeedbackActivity : BasePermissionActivity() {
    /**
     * Holds the one fragment shown at defaultIndex; onCreate may swap this entry for a restored
     * instance.
     */
    private val fragments = arrayListOf(FeedbackFragment())
    private val finishing = AtomicBoolean(false)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            // Reads the list entry so the result reaches whichever fragment onCreate kept,
            // including a restored one rather than the unattached instance built with the
            // activity.
            fragments[defaultIndex].onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        transparentStatusBar(false, false)
        
        setContentView(R.layout.activity_feedback)
        findViewById<ImageView>(R.id.iv_nav)?.drawable?.isAutoMirrored = true
        findViewById<ImageView>(R.id.iv_nav)!!.setOnClickListener(FeedbackClickListener(this))
        findViewById<ImageView>(R.id.iv_faq)!!.setOnClickListener(FeedbackToFAQClickListener(this))

        // The fixed tag passed to replace below is what lets this lookup find the fragment after a
        // configuration change.
        val restored = supportFragmentManager.findFragmentByTag("FeedbackFragment")
        if (restored is FeedbackFragment) {
            fragments[defaultIndex] = restored
        } else {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fl_content, fragments[defaultIndex], "FeedbackFragment")
                .commit()
        }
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
            if (finishing.compareAndSet(false, true)) {
                AdsRepository.getInstance()
                    .fetchAdNoCallback(invokingActivity = null, 21)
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
        /**
         * Index of the feedback fragment in fragments.
         */
        const val defaultIndex = 0
    }
}
