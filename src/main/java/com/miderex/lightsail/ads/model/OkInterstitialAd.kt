/*
 * Holds one interstitial ad's display text, image URLs and click target, and sends the user to
 * that target when the ad is clicked. The secondary constructor fills it from a stored ad creative
 * plus a session id and uid. writeToParcel flattens it so it can travel in an Intent extra, and
 * CREATOR rebuilds it. open chooses the Play Store or a plain URL from targetActionType, then
 * starts background coroutines for the click's follow-up actions, with the record action launched
 * at most once per instance.
 */
package com.miderex.lightsail.ads.model

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import app.ads.actions.interstitialRecordActionCoroutine
import app.ads.actions.interstitialUrlActionCoroutine
import app.ads.actions.OkInterstitialAdCreator
import app.vpn.service.VpnApplication

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.net.URLEncoder

/**
 * Every field is nullable, so open falls back to empty strings when the package or URL is missing.
 */
data class OkInterstitialAd(
    var adId: Int?,

    var adResourceId: Int?,
    var adResourceType: Int?,
    var title: String?,
    var desc: String?,
    var logo: String?,
    var backgroundUrl: String?,
    var buttonText: String?,

    var targetActionType: Int?, // 1: google play, other: link
    var targetUrl: String?,
    var targetPackage: String?,
    var targetSource: String?,

    var sessionId: String?,
    var uid: Int?

) : Parcelable {
    /**
     * The first open call sets this, so interstitialRecordActionCoroutine is launched only once
     * per instance; writeToParcel does not write it.
     */
    var reported = false

    /**
     * Starts from the all-null primary constructor and then copies each creative field; uid is
     * non-null here but is stored in a nullable property.
     */
    constructor(okAdUnit: HarbourAdEntity.AdCreative, sessionId: String?, uid: Int) : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null) {
        this.adId = okAdUnit.adId
        this.adResourceId = okAdUnit.adResourceId
        this.adResourceType = okAdUnit.adResourceType
        this.title = okAdUnit.title
        this.desc = okAdUnit.desc
        this.logo = okAdUnit.logo
        this.backgroundUrl = okAdUnit.backgroundUrl
        this.buttonText = okAdUnit.buttonText
        this.targetActionType = okAdUnit.targetActionType
        this.targetUrl = okAdUnit.targetUrl
        this.targetPackage = okAdUnit.targetPackage
        this.targetSource = okAdUnit.targetSource
        this.sessionId = sessionId
        this.uid = uid
    }

    fun open(context: Context) {
        var intent: Intent? = null

        try {
            // Open Google Play
            if (targetActionType == 1) {
                val packageName: String = targetPackage ?: ""
                // Example: adId 42 gives
                // "&referrer=utm_source%3Dlightsail_app%26utm_medium%3Dandroid_app%26utm_campaign%3D42",
                // because URLEncoder escapes = and &. A null adId becomes the text null.
                val referrer = "&referrer=" + URLEncoder.encode(
                    "utm_source=lightsail_app&utm_medium=android_app&utm_campaign=" + adId,
                    "utf-8"
                )

                val appContext = VpnApplication.appContext
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName$referrer"))
                val pm = appContext?.packageManager

                var otherAppFound = false
                // Only the resolver entry from com.android.vending is used and other handlers are
                // skipped; an empty result or a null package manager leaves otherAppFound false.
                for (info: ResolveInfo in pm?.queryIntentActivities(intent, 0) ?: emptyList()) {
                    if ("com.android.vending" != info.activityInfo.applicationInfo.packageName) {
                        continue
                    }
                    val activityInfo = info.activityInfo
                    val componentName = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                    // NEW_TASK is needed because the start goes through the application context,
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.component = componentName
                    // Any failure here is swallowed and still counts as found, so the web fallback
                    // does not run.
                    try {
                        appContext?.startActivity(intent)
                    } catch (ignored: Exception) {
                    }
                    otherAppFound = true
                    break
                }
                if (!otherAppFound) {
                    // if GP not present on device, open web browser
                    val marketWeb = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName$referrer"))
                    marketWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext?.startActivity(marketWeb)
                }
            } else { // Open web page
                // A null targetUrl gives an empty Uri, which normally has no handler and ends in
                // the catch below.
                val adUrl: String = targetUrl ?: ""

                val appContext = VpnApplication.appContext
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(adUrl))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext?.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            // no Activity to handle this kind of files
        }

        // Runs after the navigation attempt whether or not it succeeded, on every click whose
        // targetSource is non-empty.
        if (targetSource != null && targetSource != "") {
            GlobalScope.launch(Dispatchers.IO) { interstitialUrlActionCoroutine() }
        }

        if (!reported) {
            reported = true
            GlobalScope.launch { interstitialRecordActionCoroutine() }
        }
    }

    override fun describeContents() = 0

    /**
     * Nullable Ints go through writeValue so that null survives; a reader must take the values
     * back in exactly this order and with matching types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(adId)
        writeValue(adResourceId)
        writeValue(adResourceType)
        writeString(title)
        writeString(desc)
        writeString(logo)
        writeString(backgroundUrl)
        writeString(buttonText)
        writeValue(targetActionType)
        writeString(targetUrl)
        writeString(targetPackage)
        writeString(targetSource)
        writeString(sessionId)
        writeValue(uid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OkInterstitialAd> = OkInterstitialAdCreator()
    }
}
