/*
 * Runs the connection-check screen. onCreate asks VpnController for a proxy host under the view
 * model's hash code, fills the header with the stored city and proxy IP, and attaches
 * CheckConnectionFragment, telling it whether the launch came from a notification. Results come
 * back through viewModel.connectionState to CheckResultObserver. onKeyDown swallows every key
 * while the view model reports started; otherwise it turns an allowed back press into an ad
 * request plus finish. onDestroy posts a status code under the same hash key used in onCreate.
 */
package com.miderex.lightsail.home.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.viewModelScope
import app.ads.AdsRepository
import app.analysis.AnalyticsLogger
import app.connection.check.CheckResultObserver
import app.connection.check.RetryClickListener
import app.datasource.AdStateStore
import app.home.Jobs
import app.home.VpnController
import app.home.VpnStatusViewModel
import app.home.fragment.CheckConnectionFragment
import app.proxy.util.AppUtils
import app.ui.BaseActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import lightsail.vpn.free.proxy.unblock.R

/**
 * Connection check screen: hosts [CheckConnectionFragment] and shows the
 * selected city and the proxy IP.
 */
class CheckConnectionActivity : BaseActivity() {

    /**
     * Its hashCode is the key passed to VpnController in both onCreate and onDestroy, so both
     * calls refer to the same instance.
     */
    val viewModel by viewModels<VpnStatusViewModel> { viewModelFactory }

    @JvmField var connectionFragment: CheckConnectionFragment? = null

    /** Guards the back-key exit against re-entry while it is running. */
    private val exitInProgress = AtomicBoolean(false)

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same viewModel.hashCode() key as fetchProxyHost in onCreate.
        GlobalScope.launch(Dispatchers.Main.immediate) { VpnController.getInstance().postStatusCode(viewModel.hashCode()) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While started is true, every key is consumed, including back.
        val isFixing = viewModel.started.get()
        if (isFixing) {
            // A new toast job starts only when none exists or the last one has ended, so repeated
            // presses do not queue toasts.
            if (Jobs.job == null || Jobs.job?.isActive == false) {
                Jobs.job = GlobalScope.launch(Dispatchers.Main) {
                    Toast.makeText(this@CheckConnectionActivity, "fixing, try again later", Toast.LENGTH_SHORT).show()
                }
            }
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && connectionFragment?.canGoBack() == true) {
            // Only the caller that flips false to true proceeds; a concurrent press returns true
            // without a second ad request or finish.
            if (!exitInProgress.compareAndSet(false, true)) {
                return true
            }
            val ad = AdsRepository.getInstance().fetchAd(scene = 11)
            finish()
            // The screen transition is suppressed only when fetchAd returned an ad.
            if (ad != null) {
                overridePendingTransition(0, 0)
            }
            // The guard is cleared so a later back press can run the exit again.
            exitInProgress.set(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, false)
        setContentView(R.layout.activity_check_connection)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            VpnController.getInstance().fetchProxyHost(
                viewModel.hashCode(),
                viewModel,
                false
            )
        }
        findViewById<ImageView>(R.id.iv_nav)?.drawable?.isAutoMirrored = true
        findViewById<AppCompatImageView>(R.id.iv_nav).setOnClickListener(
            RetryClickListener(this)
        )

        findViewById<TextView>(R.id.tv_title).setText(R.string.check_connection_activity_title_checking)
        initIp()

        // Launches from a notification are logged and passed on to the fragment.
        val intent = intent
        // Defaults to 0 when the extra is absent; a null intent gives null. Neither matches 10011
        // or 10012, so fromNotification is false.
        val source = intent?.getIntExtra("source", 0)
        val fromNotification =
            source == 10011 ||
                    source == 10012
        if (source == 10011 ||
            source == 10012
        ) {
            // For example, 10011 logs notification_fix_click and 10012 logs
            // notification_slow_click.
            AnalyticsLogger.logCount(
                if (source == 10011)
                    "notification_fix_click" else "notification_slow_click"
            )
        }
        // The flag is set before the transaction commits, so the fragment has it when it is
        // attached.
        connectionFragment = CheckConnectionFragment().apply {
            this.fromNotification = fromNotification
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, connectionFragment!!, connectionFragment!!.fragmentTag)
            .commit()

        // Bound to this activity's lifecycle.
        viewModel.connectionState.observe(this, CheckResultObserver(this))
    }

    fun initIp() {
        viewModel.viewModelScope.launch {
            val city = AdStateStore.getCity()
            // The flag key is resolved through AppUtils; a null city or flag falls back to the
            // auto-select icon below.
            val flag = city?.flag?.run { AppUtils.instance.getValueOrDefault(this) }
            findViewById<AppCompatImageView>(R.id.iv_usage_country)?.let { iv ->
                Glide.with(iv).asDrawable()
                    .load(flag ?: R.drawable.ic_home_auto_select)
                    .into(iv)
            }
            findViewById<TextView>(R.id.tv_usage_country)?.let { tv ->
                tv.text = city?.abbreviation?.uppercase(Locale.ENGLISH)
            }
            findViewById<ImageView>(R.id.iv_premium)?.let { iv ->
                iv.visibility = if (city?.isPremium == true) View.VISIBLE else View.GONE
            }
            findViewById<TextView>(R.id.tv_country_ip)?.let { tv ->
                tv.text = AdStateStore.fetchProxy()?.host
            }
        }
    }
}
