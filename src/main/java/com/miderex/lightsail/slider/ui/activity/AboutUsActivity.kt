/*
 * Shows AboutUsFragment and overrides the back key: when the shared VpnController reports a
 * connection, back calls AdsRepository.fetchAdNoCallback and finishes the activity; otherwise
 * default back handling applies.
 */
package com.miderex.lightsail.slider.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import app.ads.AdsRepository
import app.home.VpnController
import app.feedback.battery.AboutUsFragment
import app.ui.BaseActivity
import java.util.concurrent.atomic.AtomicBoolean
import lightsail.vpn.free.proxy.unblock.R

class AboutUsActivity : BaseActivity() {

    private val finishing = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        transparentStatusBar(false, false)

        setContentView(R.layout.activity_about_us)

        val fragment = AboutUsFragment()
        // A new fragment's tag is still null, so it is added untagged and cannot be found later
        // with findFragmentByTag.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment, fragment.tag).commit()
    }

    override fun onKeyDown(
        keyCode: Int, event: KeyEvent?
    ) = if (keyCode == KeyEvent.KEYCODE_BACK) {
        // Create the shared controller on first use
        if (VpnController.instance == null) {
            // Rechecking inside the lock stops two threads that both saw null from each creating a
            // controller.
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController(null)
                }
            }
        }
        val vpnController = VpnController.instance!!
        if (vpnController.isVpnConnected()) {
            if (finishing.compareAndSet(false, true)) {
                AdsRepository.getInstance().fetchAdNoCallback(invokingActivity = null, 16)
                finish()
                finishing.set(false)
            }
            // Returning true marks the key as handled, so the default back action is skipped.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    } else {
        super.onKeyDown(keyCode, event)
    }

}
