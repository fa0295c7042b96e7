/*
 * Starts install attribution and exposes each attribution source as a shared deferred task. init
 * stores the context, listener, enabled flag and config in AttributionSettings, then launches
 * ChannelCollector's initChannel on the IO dispatcher, on the first call only. The Kochava,
 * install-referrer and two postback tasks are lazy: each runs once, when first started or awaited,
 * and reads the settings at that moment. Each returns a Bundle tagged with a channel type number
 * and the time left of the configured timeout, or null. The timeout task starts as soon as the
 * object is first used, and getDefaultRetrofit sets up the shared network client on its own.
 */
package com.miderex.attribution

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep

import com.google.gson.Gson
import com.miderex.network.NetworkManager
import com.miderex.network.OkNetworkConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import unnamed.AttributionConfig

import attribution.internal.impl.AdvertisingIdCache
import attribution.AttributionState as AttributionSettings
import attribution.ChannelRepository as ChannelCollector
import attribution.PostBackRepository as ClickIdService
import attribution.InstallReferrerRepository as InstallReferrerHelper
import attribution.KochavaRepository as KochavaClient

import kotlin.math.min

@Keep
object ChannelManager {

    /**
     * Bundle keys shared by all source tasks; KEY_CHANNEL_TYPE holds 2 for Kochava, 3 for install
     * referrer and 4 for either postback source.
     */
    const val KEY_CHANNEL_TYPE = "type"
    const val KEY_CHANNEL = "channel"
    const val KEY_SUB_CHANNEL = "sub_channel"
    const val KEY_GAID = "gaid"
    const val KEY_CLICK_ID = "click_id"
    const val KEY_LEFTOVER_TIME = "leftover_time"

    private const val PLACE_HOLDER_URL = "https://www.placeholder.example"

    const val TIME_OUT: Long = 40000

    // Completes with null once the configured timeout (plus a small margin) has passed
    val ATTRIBUTION_TASK_TIMEOUT: Deferred<Nothing?> =
            GlobalScope.async {
                // The loop polls every 500 ms instead of sleeping once, so the config timeout is
                // read again on each pass; with a 30000 ms timeout the task completes between
                // about 30100 and 30600 ms after it starts.
                val startTime = System.currentTimeMillis()
                while (System.currentTimeMillis() - startTime < AttributionSettings.config.timeout + 100) {
                    delay(500)
                }
                null
            }

    /**
     * Like the other sources, starts when ChannelRepository asks for it (after init has set
     * AttributionSettings) and reads AttributionSettings.config then.
     */
    val ATTRIBUTION_TASK_KOCHAVA: Deferred<Bundle?> =
            GlobalScope.async(start = CoroutineStart.LAZY) {
                val startTime = System.currentTimeMillis()
                var channel: String? = null
                var subChannel: String? = null
                // Without a configured Kochava id the tracker is never started, channel stays null
                // and the task ends with null.
                val kochavaId = AttributionSettings.config.kochavaId
                if (kochavaId != null) {
                    // The tracker call receives this one-slot channel, but the values used below
                    // come from the pair it returns.
                    val result = Channel<Pair<String?, String?>>(1)
                    val pair = KochavaClient.instance.safeStartKochavaTracker(
                            AttributionSettings.context,
                            kochavaId,
                            result
                    )
                    channel = pair.first
                    subChannel = pair.second
                }
                var bundle: Bundle? = null
                // A null or empty channel leaves the bundle null, so a sub-channel on its own
                // never produces a result.
                if (!channel.isNullOrEmpty()) {
                    bundle = Bundle()
                    bundle.putInt(KEY_CHANNEL_TYPE, 2)
                    bundle.putString(KEY_CHANNEL, channel)
                    bundle.putString(KEY_SUB_CHANNEL, subChannel)
                    // Leftover time is the timeout minus the elapsed time, with the elapsed time
                    // capped at the timeout: with a 30000 ms timeout, 12000 ms elapsed gives 18000
                    // and 45000 ms elapsed gives 0.
                    bundle.putLong(
                            KEY_LEFTOVER_TIME,
                            AttributionSettings.config.timeout - min(
                                    AttributionSettings.config.timeout,
                                    System.currentTimeMillis() - startTime
                            )
                    )
                }
                // Within this object only the Kochava result is pushed to the listener; the other
                // tasks just return their bundle to whoever awaits them.
                if (bundle != null) {
                    AttributionSettings.channelListener.onGetKochava(bundle)
                }
                bundle
            }

    val ATTRIBUTION_TASK_INSTALL_REFERRER: Deferred<Bundle?> =
            GlobalScope.async(start = CoroutineStart.LAZY) {
                val startTime = System.currentTimeMillis()
                // The referrer comes back as a nullable pair of channel and sub-channel; a null
                // pair or an empty first value yields a null result.
                val channel = InstallReferrerHelper.instance.fetchReferrer(AttributionSettings.context)
                var bundle: Bundle? = null
                if (!channel?.first.isNullOrEmpty()) {
                    bundle = Bundle()
                    bundle.putInt(KEY_CHANNEL_TYPE, 3)
                    bundle.putString(KEY_CHANNEL, channel?.first)
                    bundle.putString(KEY_SUB_CHANNEL, channel?.second)
                    // Uses the same capped leftover computation as the Kochava task, measured from
                    // this task's own start.
                    bundle.putLong(
                            KEY_LEFTOVER_TIME,
                            AttributionSettings.config.timeout - min(
                                    AttributionSettings.config.timeout,
                                    System.currentTimeMillis() - startTime
                            )
                    )
                }
                bundle
            }

    val ATTRIBUTION_TASK_VIDMATE_APK_POSTBACK_LIGHTSAIL: Deferred<Bundle?> =
            GlobalScope.async(start = CoroutineStart.LAZY) {
                val startTime = System.currentTimeMillis()
                // Without a Google advertising id the let block is skipped, no click-id request is
                // made and the task completes with null.
                AdvertisingIdCache.getGoogleAdId(AttributionSettings.context)
                        ?.let {
                            // In debug mode the suffix is appended to the id, and that altered
                            // value is both sent to the endpoint and stored under KEY_GAID.
                            val gaidInfo = if (AttributionSettings.config.debug)
                                it + AttributionSettings.config.postbackSuffix
                            else it
                            val url =
                                    "https://lightsail-postback.example/promote/get/clickid"
                            val clickId = ClickIdService.instance.fetchClickId(
                                    AttributionSettings.context,
                                    url,
                                    gaidInfo
                            )
                            var bundle: Bundle? = null
                            // A null or empty click id means this postback gave no attribution. A
                            // hit is stored with type 4 and a fixed channel value.
                            if (!clickId.isNullOrEmpty()) {
                                bundle = Bundle()
                                bundle.putInt(KEY_CHANNEL_TYPE, 4)
                                bundle.putString(KEY_GAID, gaidInfo)
                                bundle.putString(KEY_CLICK_ID, clickId)
                                bundle.putString(KEY_CHANNEL, "vdm_not_gp")
                                bundle.putLong(
                                        KEY_LEFTOVER_TIME,
                                        AttributionSettings.config.timeout - min(
                                                AttributionSettings.config.timeout,
                                                System.currentTimeMillis() - startTime
                                        )
                                )
                            }
                            bundle
                        }
            }
    /**
     * Works like the task above and builds bundles with the same keys and type, but queries a
     * different postback endpoint.
     */
    val ATTRIBUTION_TASK_VIDMATE_APK_POSTBACK_MASTER: Deferred<Bundle?> =
            GlobalScope.async(start = CoroutineStart.LAZY) {
                val startTime = System.currentTimeMillis()
                AdvertisingIdCache.getGoogleAdId(AttributionSettings.context)
                        ?.let {
                            val gaidInfo = if (AttributionSettings.config.debug)
                                it + AttributionSettings.config.postbackSuffix
                            else it
                            val url =
                                    "https://master-postback.example/get/clickid"
                            val clickId = ClickIdService.instance.fetchClickId(
                                    AttributionSettings.context,
                                    url,
                                    gaidInfo
                            )
                            var bundle: Bundle? = null
                            if (!clickId.isNullOrEmpty()) {
                                bundle = Bundle()
                                bundle.putInt(KEY_CHANNEL_TYPE, 4)
                                bundle.putString(KEY_GAID, gaidInfo)
                                bundle.putString(KEY_CLICK_ID, clickId)
                                bundle.putString(KEY_CHANNEL, "vdm_not_gp")
                                bundle.putLong(
                                        KEY_LEFTOVER_TIME,
                                        AttributionSettings.config.timeout - min(
                                                AttributionSettings.config.timeout,
                                                System.currentTimeMillis() - startTime
                                        )
                                )
                            }
                            bundle
                        }
            }

    /**
     * Initializes NetworkManager with request logging, Gson conversion and common parameters from
     * ParamFetcherImpl, then returns the Retrofit instance NetworkManager provides.
     */
    suspend fun getDefaultRetrofit(context: Context): Retrofit {
        NetworkManager.init(
                context.applicationContext,
                OkNetworkConfig.Builder()
                        .okHttpLogging(true)
                        .enablePublicParam(emptyList(), ParamFetcherImpl())
                        .setBaseUrl(PLACE_HOLDER_URL)
                        .setConverterFactories(
                                listOf(
                                        GsonConverterFactory.create(Gson())
                                )
                        )
                        .build()
        )

        return NetworkManager.getRetrofit()
    }

    fun init(
        context: Context,
        enabled: Boolean,
        config: AttributionConfig,
        retrofit: Retrofit? = null,
        listener: ChannelListener
    ) {
        // The settings are written before collection is launched because the lazy tasks read
        // AttributionSettings when they start. The application context is stored, not the one
        // passed in.
        AttributionSettings.context = context.applicationContext
        AttributionSettings.channelListener = listener
        AttributionSettings.enabled = enabled
        AttributionSettings.config = config
        ChannelCollector.instance.let { collector ->
            // Channel collection is started only once
            if (collector.started.compareAndSet(false, true)) {
                GlobalScope.launch(Dispatchers.IO) {
                    collector.initChannel(context, listener)
                }
            }
        }
    }
}
