/*
 * Shows EnterCodeFragment and intercepts the back key. While the shared VpnController is
 * connected, back calls fetchAdNoCallback with 19, finishes the activity and consumes the key.
 * When the controller is disconnected, or for any other key, the base class handles it.
 */
package com.miderex.lightsail.slider.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import app.ads.AdsRepository
import app.home.VpnController
import app.ui.BaseActivity
import com.miderex.lightsail.slider.ui.fragment.EnterCodeFragment
import java.util.concurrent.atomic.AtomicBoolean
import lightsail.vpn.free.proxy.unblock.R

class EnterCodeActivity : BaseActivity() {
    /**
     * A single-element list whose fragment is built along with the activity; index 0 is the
     * fragment put on screen in onCreate.
     */
    private val fragments = arrayListOf(EnterCodeFragment())
    private val finishing = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        transparentStatusBar(false, false)

        setContentView(R.layout.activity_share)
        // Fades the incoming fragment in and the outgoing one out; replace also discards any
        // fragment the system restored into fl_content.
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
        if (vpnController.isVpnConnected()) {
            if (finishing.compareAndSet(false, true)) {
                AdsRepository.getInstance().fetchAdNoCallback(invokingActivity = null, 19)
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
