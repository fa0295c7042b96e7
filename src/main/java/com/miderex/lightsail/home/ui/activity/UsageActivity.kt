/*
 * Shows a summary of one finished session: country flag and name, server IP, download and upload
 * totals, elapsed time, a premium badge, an optional native ad, a share button and a three-way
 * rating row. All data comes from the UsageReport that start parcels into the launching intent.
 * onCreate reads it once into usageReport and fills the views, falling back to empty values when
 * it is missing. The ad decision is made synchronously inside onCreate and only sets the
 * visibility of the ad container. onCreate sets connectedFlag to false, so the report to
 * SessionController in onDestroy runs for every instance that got that far.
 */
package com.miderex.lightsail.home.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import app.analysis.SessionController
import app.analytics.api.LogApi
import app.datasource.AdStateStore
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import app.home.HomeViewModel
import app.connection.check.UsageBadRatingListener
import app.connection.check.UsageCloseListener
import app.connection.check.UsageRatingActionListener
import app.connection.check.UsageShareListener
import app.connection.check.UsageSosoRatingListener
import app.connection.check.UsageStateClickListener
import app.ui.BaseActivity
import com.bumptech.glide.Glide
import com.miderex.lightsail.location.model.UsageReport
import app.proxy.util.AppUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lightsail.vpn.free.proxy.unblock.R

class UsageActivity : BaseActivity() {
    companion object {
        /** Opens the report screen for one finished session (as UsageReportObserver.java does). */
        fun start(context: android.content.Context, report: UsageReport) {
            val intent = android.content.Intent(context, UsageActivity::class.java)
            // This key must equal the one read back in onCreate; if they differ, usageReport stays
            // null and every field shows its fallback.
            intent.putExtra("com.miderex.core.KEY_DISCONNECT_USAGE_REPORT", report)
            context.startActivity(intent)
        }
    }


    /**
     * Null when the intent has no report; the views then show empty text, "0" KB totals and an
     * elapsed time of zero.
     */
    var usageReport: UsageReport? = null
    /**
     * Stays null until onCreate sets it to false; onDestroy reports only when it is non-null,
     * passing this Boolean value itself.
     */
    @JvmField var connectedFlag: Boolean? = null

    val viewModel: HomeViewModel by viewModels { viewModelFactory }

    private var adsShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(false, false)
        setContentView(R.layout.activity_usage)

        usageReport = intent?.getParcelableExtra("com.miderex.core.KEY_DISCONNECT_USAGE_REPORT")

        // With no report or no flag value the model is null, and Glide is handed that null.
        val flagUrl = usageReport?.countryFlag?.let { AppUtils.getValueOrDefault(it) }
        // The same ImageView serves as both the Glide lifecycle scope and the load target.
        Glide.with(findViewById<AppCompatImageView>(R.id.iv_usage_country)!!)
            .load(flagUrl)
            .into(findViewById<AppCompatImageView>(R.id.iv_usage_country)!!)
        findViewById<TextView>(R.id.tv_usage_country).text =
            usageReport?.countryName?.uppercase(Locale.ENGLISH)
        findViewById<TextView>(R.id.tv_country_ip).text = usageReport?.serverIp

        // Each total becomes a number and unit pair split across two text views; formatBytes holds
        // the thresholds.
        val downloadSizeAndUnit = formatBytes(usageReport?.rxTotal)
        val uploadSizeAndUnit = formatBytes(usageReport?.txTotal)
        findViewById<TextView>(R.id.tv_download_size).text = downloadSizeAndUnit.first
        findViewById<TextView>(R.id.tv_download_unit).text = downloadSizeAndUnit.second
        findViewById<TextView>(R.id.tv_upload_size).text = uploadSizeAndUnit.first
        findViewById<TextView>(R.id.tv_upload_unit).text = uploadSizeAndUnit.second
        findViewById<TextView>(R.id.tv_usage_time).text =
            AppUtils.formatElapsed(usageReport?.duration ?: 0L)

        findViewById<AppCompatImageView>(R.id.iv_premium).apply {
            // The badge shows only when isPremium is true; false or a missing report both hide it.
            visibility = if (usageReport?.isPremium == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        val adsViewModel = viewModel
        val layout = findViewById<FrameLayout>(R.id.fl_ads)
        val adsRepository = adsViewModel.adsRepository
        // Ads are skipped outright when disabled in AdStateStore or when the repository refuses;
        // only otherwise is showNativeAd called with the fl_ads container.
        adsShown = if (AdStateStore.adsDisabled || !adsRepository.canShowAds()) {
            false
        } else {
            // Shows the native ad synchronously on the main thread
            var shown = false
            // runBlocking returns its last expression, so the Boolean from showNativeAd becomes
            // adsShown.
            runBlocking(Dispatchers.Main.immediate) {
                shown = adsRepository.showNativeAd(layout)
                shown
            }
        }
        // This is the same view as layout above; it stays visible only when the ad was shown and
        // collapses otherwise.
        findViewById<FrameLayout>(R.id.fl_ads).apply {
            visibility = if (adsShown) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Set only after the views are built; from here on onDestroy will report.
        connectedFlag = false

        Glide.with(this)
            .asBitmap()
            .load(R.drawable.bg_share)
            .into(findViewById<ImageView>(R.id.iv_pic)!!)
        findViewById<ImageView>(R.id.iv_nav).setOnClickListener(UsageCloseListener(this))
        findViewById<Button>(R.id.btn_try).setOnClickListener(UsageShareListener(this))

        findViewById<TextView>(R.id.tv_rating_us_title).text =
            getString(R.string.usage_report_rating_us_title)
        // The feedback button starts hidden even though it is given a listener below.
        findViewById<Button>(R.id.btn_rating_feedback).visibility = View.GONE
        findViewById<TextView>(R.id.tv_rating_good).setOnClickListener(UsageStateClickListener(this))
        findViewById<TextView>(R.id.tv_rating_soso).setOnClickListener(UsageSosoRatingListener(this))
        findViewById<TextView>(R.id.tv_rating_bad).setOnClickListener(UsageBadRatingListener(this))
        findViewById<Button>(R.id.btn_rating_feedback).setOnClickListener(UsageRatingActionListener(this))

        // Auto-mirroring flips the back icon in right-to-left layouts.
        findViewById<ImageView>(R.id.iv_nav)?.apply {
            drawable?.isAutoMirrored = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Inside apply, this is the Boolean connectedFlag rather than the activity, so
        // reportAdsState receives false as its second argument.
        connectedFlag?.apply {
            // Lazily creates the shared session controller
            if (SessionController.instance == null) {
                // The second null check under the class lock stops two threads that both saw null
                // from each building a controller.
                synchronized(SessionController::class.java) {
                    if (SessionController.instance == null) {
                        SessionController.instance = SessionController(
                            ServiceLocator.resolve(LogApi::class.java),
                            NetworkRepository.getInstance()
                        )
                    }
                }
            }
            SessionController.instance!!.reportAdsState(false, this)
        }
    }

    /**
     * Null or negative input gives ("0", "KB"). Above 999 KB it switches to MB with two decimals:
     * 1,048,576 bytes is 1024 KB, giving "1.00" MB, and 1,023,000 bytes is about 999.02 KB, giving
     * "0.98" MB. Otherwise the KB figure uses integer division: 512,000 bytes gives "500" KB and
     * 1,023 bytes gives "0" KB.
     */
    fun formatBytes(bytes: Long?) = if (null == bytes || bytes < 0) {
        "0" to "KB"
    } else {
        val kbytes = bytes.toFloat() / 1024
        if (kbytes < 0 || kbytes > 999) {
            String.format(Locale.ENGLISH, "%.2f", bytes.toFloat() / 1024 / 1024) to "MB"
        } else {
            "${bytes / 1024}" to "KB"
        }
    }
}
