package app.ads

import android.os.Bundle
import app.analysis.AnalyticsLogger
import app.analysis.SessionController

/* Event and parameter names of the Gen 1 ads' analytics events (NativeAdSlot). */
const val ga_ads_click = "ads_click"
const val ga_ads_show = "ads_show"
const val ga_type = "type"
const val ga_state = "state"
const val ga_network = "network"
const val ga_ad_click = "ad_click"
const val ga_location = "location"
const val ga_ad_type = "ad_type"
const val ga_network_type = "network_type"

/** The preference key the name of the server last connected to is kept under. */
const val serverName = "serverName"

/** Sends one analytics event with the parameters gathered in params. */
fun SessionController.logAds(event: String, params: ParamsBundle) =
    AnalyticsLogger.logBundleEvent(event, params.bundle)

/** One step of an ad's load ("loaded", "fail[code]") with the number of listeners waiting on it. */
fun SessionController.logAdEvent(type: Int, status: String, listenerCount: Int) =
    AnalyticsLogger.logBundleEvent("ad_event", Bundle().apply {
        putInt(ga_type, type)
        putString("status", status)
        putInt("listeners", listenerCount)
    })

/**
 * An ad's load time and result, logged as logTrafficRegion does for the other ads: errorCode 0
 * means loaded and is logged as successCode (2019), as those callers pass it.
 */
fun SessionController.logTrafficAllRegion(loadTime: Int, errorCode: Int, type: Int, successCode: Int, info: String?, region: String) =
    logTrafficRegion(type, loadTime.toLong(), if (errorCode == 0) successCode else errorCode, region)

/** A native ad's impression with the server it was seen through ("Unknown" with the VPN off). */
fun SessionController.logFbAdImpression(server: String?) =
    AnalyticsLogger.logBundleEvent("ad_impression", Bundle().apply { putString("server", server) })

/** An ad slot's load time and result code (2019: loaded) for the region it was loaded in. */
fun SessionController.reportRegionUsage(slot: Int, loadTime: Long, code: Int, region: String) =
    logTrafficRegion(slot, loadTime, code, region)

/** The same load report under the names the Gen 1 interstitial and rewarded listeners use. */
fun SessionController.logAdLoad(slot: Int, loadTime: Long, code: Int, region: String) =
    logTrafficRegion(slot, loadTime, code, region)

fun SessionController.logLoadFailure(slot: Int, loadTime: Long, code: Int, region: String) =
    logTrafficRegion(slot, loadTime, code, region)
