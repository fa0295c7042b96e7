package com.miderex.lightsail.home.ui.activity

import android.os.Bundle
import app.ads.AdsRepository
import app.startup.StartupFragment
import app.ui.BaseActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

/**
 * Shows [StartupFragment], then after one second requests an ad (unless the
 * instance state has already been saved) and finishes.
 */
class AdsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, false)
        setContentView(R.layout.activity_welcome)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, StartupFragment(), "StartUpFragment")
            .commit()

        // Wait one second, then request an ad and close this screen.
        GlobalScope.launch {
            delay(1000)
            // The flag is read after the delay, so a state save during that second still
            // suppresses the request.
            if (!afterSavedInstanceState) {
                AdsRepository.getInstance().fetchAd()
            }
            finish()
        }
    }
}
