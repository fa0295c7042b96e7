/*
 * Shows InviteFriendsFragment with a fade transition. While the shared VpnController reports a
 * connection, the back key calls fetchAdNoCallback with 18, then finish(), and is consumed;
 * otherwise BaseActivity handles back.
 */
package com.miderex.lightsail.slider.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import app.ads.AdsRepository
import app.home.VpnController
import app.entercode.ui.InviteFriendsFragment
import app.ui.BaseActivity
import java.util.concurrent.atomic.AtomicBoolean
import lightsail.vpn.free.proxy.unblock.R

class ShareActivity : BaseActivity() {
    /**
     * Built along with the activity; index 0 is the fragment put on screen in onCreate.
     */
    private val fragments = arrayListOf(InviteFriendsFragment())
    private val finishing = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        transparentStatusBar(false, false)

        // EnterCodeActivity uses this same layout, which supplies the fl_content container.
        setContentView(R.layout.activity_share)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fl_content, fragments[0], fragments[0].tag)
                .commit()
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
        // A connected controller leads to the custom exit below; a disconnected one leaves back to
        // its default behaviour.
        if (vpnController.isVpnConnected()) {
            if (finishing.compareAndSet(false, true)) {
                AdsRepository.getInstance().fetchAdNoCallback(invokingActivity = null, 18)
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

}
