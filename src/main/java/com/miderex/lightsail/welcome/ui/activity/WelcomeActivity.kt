/*
 * Hosts the welcome screen: on create it may finish early for a brought-to-front relaunch, then in
 * the view model's scope marks the first run and picks which fragment fills fl_content. The value
 * it writes to AdStateStore.enabled is the flag WelcomeViewModel checks before showing the startup
 * ad.
 */
package com.miderex.lightsail.welcome.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.datasource.AdStateStore
import app.datasource.AppSettings
import app.startup.StartupFragment
import app.startup.WelcomeFragment
import app.ui.BaseActivity
import app.ui.BaseFragment
import com.miderex.lightsail.AppApplication
import com.miderex.lightsail.welcome.WelcomeViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class WelcomeActivity : BaseActivity(), StartupFragment.Navigator {
    private val viewModel: WelcomeViewModel by viewModels { viewModelFactory }

    override fun onBackPressed() {
        super.onBackPressed()
        // Cancels the view model's scope, which stops the fragment-choosing coroutine if it is
        // still running; a cancelled scope cannot launch again.
        viewModel.viewModelScope.cancel()
    }

    companion object {
        var launchRedirected = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag is set when an existing task is brought forward rather than freshly started.
        val isOppoHome = intent != null && intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0
        BaseActivity.setWiredOppoLaunch(isOppoHome)

        if (launchRedirected && BaseActivity.getWiredOppoLaunch()) {
            finish()
            return
        }

        // compareAndSet changes the flag only while it is still false.
        AppApplication.Companion.sessionActive.compareAndSet(false, true)
        transparentStatusBar(false, false)

        setContentView(R.layout.activity_welcome)

        viewModel.viewModelScope.launch {
            val hasStarted = AppSettings.checkAndMarkFirstRun()
            AdStateStore.enabled = hasStarted
            val fragment: BaseFragment = (if (!hasStarted) StartupFragment().also { it.listener = this@WelcomeActivity } else WelcomeFragment())
            // Skipping the commit once state is saved avoids the exception that commit throws
            // after onSaveInstanceState.
            if (!supportFragmentManager.isStateSaved) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, fragment, fragment.tag)
                    .commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
