/*
 * Drives a home-screen VPN widget: it tracks placed widget ids, turns widget broadcasts and VPN
 * state callbacks into an action string, and rebuilds each widget's RemoteViews for that action.
 * Every path ends in sendWidgetUpdate, which cancels this instance's previous job and starts a
 * coroutine on the IO dispatcher. Toggle and refresh actions go to VpnController instead of
 * drawing; the other actions draw status text, loading state and click targets for each widget id.
 * The id set lives in the companion object, so all instances share it, and the tap intents carry
 * the id back so onReceive can register it again.
 */
package com.miderex.lightsail.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews
import app.datasource.AdStateStore
import app.home.VpnController
import app.home.VpnStatusListener
import app.widget.anim.updateVpnWidget
import app.widget.anim.WidgetUpdateCoroutine
import app.ads.asBlock
import app.vpn.service.BaseApplication
import app.proxy.util.AppUtils
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import com.miderex.lightsail.AppVpnService
import com.miderex.lightsail.home.ui.activity.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlin.jvm.internal.Ref

class VpnStatusWidgetProvider : AppWidgetProvider(), VpnStatusListener {

    /**
     * The lazy initializer is the AppWidgetManagerProvider object itself, so the manager is looked
     * up through the application context on first read, not when the receiver is created.
     */
    val appWidgetManager by lazy(AppWidgetManagerProvider)
    /**
     * Handle of the last coroutine that sendWidgetUpdate started from this instance; the next call
     * cancels it first.
     */
    private var refreshJob: Job? = null

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Ids are collected from every callback that names them, because widgetIds is the only
        // list that sendWidgetUpdate draws.
        if (!widgetIds.contains(appWidgetId)) {
            widgetIds.add(appWidgetId)
        }
    }

    /**
     * Drops removed ids so later updates skip widgets that no longer exist; ids not in the set are
     * ignored.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (id in appWidgetIds) {
            if (widgetIds.contains(id)) {
                widgetIds.remove(id)
            }
        }
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        // Runs when the last widget of this provider is removed, and the VPN service is stopped
        // along with it.
        context.stopService(Intent(context, AppVpnService::class.java))
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context) {
        // When the first widget is placed, a refresh is sent, which waits three seconds and then
        // asks VpnController to sync its status instead of drawing directly.
        sendWidgetUpdate(context, widgetIds, "com.miderex.lightsail.vpn.ACTION_VPN_REFRESH")
        super.onEnabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so that standard widget broadcasts reach onUpdate, onDeleted and the
        // others before the custom actions below.
        super.onReceive(context, intent)
        val action = intent.action
        val extras = intent.extras
        // Tap intents built in sendWidgetUpdate carry the id under "<package>.appId". getInt
        // returns -1 when the key is absent, and null extras give null, so both cases skip
        // registration.
        val appWidgetId = extras?.getInt(context.packageName + ".appId", -1)
        if (appWidgetId != null && appWidgetId != -1 && appWidgetId !in widgetIds) {
            widgetIds.add(appWidgetId)
        }
        // Only these actions redraw from a broadcast. ACTION_VPN_CONNECTION_STATUS is not listed,
        // so it reaches the widget only through onStateChanged, which supplies the traffic triple
        // that this path lacks.
        if (action != null && action in arrayOf("com.miderex.lightsail.vpn.ACTION_VPN_STOP",
                "com.miderex.lightsail.vpn.ACTION_VPN_REFRESH",
                "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS",
                "com.miderex.lightsail.vpn.ACTION_TOGGLE",
                "com.miderex.lightsail.vpn.ACTION_ESTABLISH_SERVICE",
                "com.miderex.lightsail.vpn.ACTION_FETCH_SERVERS",
                "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING",
                "com.miderex.lightsail.vpn.ACTION_CHECK_CONNECTIONS",
            )
        ) {
            sendWidgetUpdate(context, widgetIds, action)
        }
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        // Restored widgets get new ids, and only those are added here; old ids already in the set
        // are left as they are.
        for (id in newWidgetIds) {
            if (id !in widgetIds) {
                widgetIds.add(id)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for (id in appWidgetIds) {
            if (id !in widgetIds) {
                widgetIds.add(id)
            }
        }
        // Each system update becomes a refresh, so this call draws no views itself and only
        // triggers the delayed syncVpnStatus.
        sendWidgetUpdate(context, widgetIds, "com.miderex.lightsail.vpn.ACTION_VPN_REFRESH")
    }

    override fun onQosChanged(qos: ProxyQos?) {

    }

    override fun onStateChanged(vpnState: Int, traffic: Traffic?, proxy: Proxy?, speed: Long) {
        // Updates that arrive while a connection attempt is in progress are dropped, so the
        // loading views stay up. So are those while no connection is up or no proxy is known, so
        // the widget claims no connection; the stop's own broadcast draws that state.
        if (VpnController.getInstance().isVpnConnecting() || !VpnController.getInstance().isVpnConnected() || proxy == null) return
        val context = BaseApplication.appContext!!
        sendWidgetUpdate(
            context,
            widgetIds,
            "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTION_STATUS",
            Triple(traffic, proxy, speed)
        )
    }

    override fun onTrafficChanged(traffic: Traffic?, proxy: Proxy?, vpnState: Int, speed: Long) {

    }

    override fun onActionReceived(action: String) {

    }

    /**
     * The ids are copied to a list before launch, so the loop sees a fixed set while other
     * callbacks change widgetIds. A null action falls through to the default status text and the
     * idle switch.
     */
    fun sendWidgetUpdate(
        context: Context,
        ids: Set<Int>,
        action: String? = null,
        trafficInfo: Triple<Traffic?, Proxy?, Long>? = null,
    ) {
        refreshJob?.cancel()
        val idSnapshot = ids.toList()
        refreshJob = GlobalScope.launch(Dispatchers.IO) {
            // Toggle never draws. It either opens HomeActivity after a failed reconnect or hands
            // off to startHomeIfNeeded. Example: for a premium city, a countdown of 300000 ms is
            // under the 600000 ms threshold, so refreshVpnConnected(false) runs; with 900000 ms
            // that step is skipped.
            if (action == "com.miderex.lightsail.vpn.ACTION_TOGGLE") {
                val city = AdStateStore.getCity()
                if (city?.isPremium == true) {
                    val countdown = AdStateStore.refreshCountdown()
                    val threshold = TimeUnit.MINUTES.toMillis(10)
                    if (countdown <= threshold) {
                        val success = VpnController.getInstance().refreshVpnConnected(false)
                        if (!success) {
                            // A failed reconnect posts the stopped flag and brings HomeActivity
                            // forward. NEW_TASK lets a non-activity context, as passed by the
                            // shown callers, start it, and CLEAR_TOP with SINGLE_TOP reuses an
                            // existing instance.
                            VpnController.getInstance().stoppedLiveData.postValue(true)
                            Intent(context, HomeActivity::class.java).apply {
                                flags =
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            }.run(context::startActivity)
                            return@launch
                        }
                    }
                }
                VpnController.getInstance().startHomeIfNeeded(context)
                return@launch
            }
            if ("com.miderex.lightsail.vpn.ACTION_VPN_REFRESH" == action) {
                // The three-second wait is a suspension point, so a newer sendWidgetUpdate call on
                // this instance can cancel the refresh before syncVpnStatus runs.
                delay(3000L)
                VpnController.getInstance().syncVpnStatus(true)
                return@launch
            }
            // Toggle and refresh have already returned, so the loop runs only for the remaining
            // actions and builds fresh views for each widget id.
            for (id in idSnapshot) {
                val views = RemoteViews(context.packageName, R.layout.layout_widget_vpn_switch)
                // Connection status and success clear the text; STOP, null and any unlisted action
                // show the tap-to-connect prompt.
                val status = when (action) {
                    "com.miderex.lightsail.vpn.ACTION_CHECK_CONNECTIONS" -> context.getString(R.string.widget_check_connections)
                    "com.miderex.lightsail.vpn.ACTION_FETCH_SERVERS" -> context.getString(R.string.widget_fetch_servers)
                    "com.miderex.lightsail.vpn.ACTION_ESTABLISH_SERVICE" -> context.getString(R.string.widget_establish_service)
                    "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING" -> context.getString(R.string.widget_disconnecting)
                    "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTION_STATUS" -> ""
                    "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS" -> ""
                    else -> context.getString(R.string.widget_tap_to_connect)
                }
                views.setTextViewText(R.id.tv_widget_status, status)
                if (action == "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTION_STATUS") {
                    views.setViewVisibility(R.id.tv_widget_status, GONE)
                    views.setViewVisibility(R.id.tv_widget_title, VISIBLE)
                    views.setViewVisibility(R.id.pb_loading, GONE)
                    // Example: a displayName of "tokyo" gives "Connected to TOKYO"; a null
                    // trafficInfo or a null name prints "null" through the string template.
                    val proxyName = trafficInfo?.second?.displayName?.toUpperCase(Locale.ENGLISH)
                    views.setTextViewText(
                        R.id.tv_widget_title,
                        "Connected to $proxyName"
                    )
                    views.setViewVisibility(R.id.tv_widget_content, VISIBLE)
                    // Each speed goes through formatSpeed only when it is present; a missing
                    // traffic object leaves "null" in the text.
                    val downloadSpeed = trafficInfo?.first?.download?.let(AppUtils.instance::formatSpeed)
                    val uploadSpeed = trafficInfo?.first?.upload?.let(AppUtils.instance::formatSpeed)
                    views.setTextViewText(
                        R.id.tv_widget_content,
                        "Download: $downloadSpeed" + "  Upload: $uploadSpeed"
                    )
                } else {
                    views.setViewVisibility(R.id.tv_widget_status, VISIBLE)
                    views.setViewVisibility(R.id.tv_widget_title, GONE)
                    views.setViewVisibility(R.id.tv_widget_content, GONE)
                }
                // Working actions swap the switch icon for the spinner, so the switch cannot be
                // tapped until a later action shows it again.
                when (action) {
                    "com.miderex.lightsail.vpn.ACTION_CHECK_CONNECTIONS",
                    "com.miderex.lightsail.vpn.ACTION_FETCH_SERVERS",
                    "com.miderex.lightsail.vpn.ACTION_ESTABLISH_SERVICE",
                    "com.miderex.lightsail.vpn.ACTION_TOGGLE",
                    "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING",
                    -> {
                        views.setViewVisibility(R.id.pb_loading, VISIBLE)
                        views.setViewVisibility(R.id.iv_vpn_switch, GONE)
                    }
                    else -> {
                        views.setViewVisibility(R.id.pb_loading, GONE)
                        views.setViewVisibility(R.id.iv_vpn_switch, VISIBLE)
                    }
                }
                if (action == "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS") {
                    // On success, a separate main-thread coroutine also calls updateVpnWidget with
                    // this provider and the id.
                    GlobalScope.launch(Dispatchers.Main) {
                        updateVpnWidget(this@VpnStatusWidgetProvider, id)
                    }
                }
                // The toggle tap targets this provider by class, with the id in its extras, so
                // onReceive can register the id again and route ACTION_TOGGLE back into
                // sendWidgetUpdate.
                val intent = Intent().apply {
                    setClass(context, VpnStatusWidgetProvider::class.java)
                    putExtra("${context.packageName}.appId", id)
                }
                val extras = Bundle().apply {
                    putInt("${context.packageName}.appId", id)
                }
                intent.putExtras(extras)
                intent.addCategory(Intent.CATEGORY_ALTERNATIVE)
                intent.action = "com.miderex.lightsail.vpn.ACTION_TOGGLE"
                // PendingIntents match on action, class and categories but not on extras, so the
                // request code is what separates widgets. Drawn from 0 to 199, two ids can get the
                // same code, and then FLAG_UPDATE_CURRENT keeps the latest id's extras.
                val actionPending = PendingIntent.getBroadcast(
                    context,
                    Random.nextInt(200),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                )
                views.setOnClickPendingIntent(R.id.iv_vpn_switch, actionPending)
                val pendingHomeIntent = PendingIntent.getActivity(
                    context,
                    0,
                    Intent().apply { setClass(context, HomeActivity::class.java) },
                    0
                )
                // Tapping this view opens HomeActivity, using request code 0 for every widget.
                views.setOnClickPendingIntent(R.id.iv_pending_home_action, pendingHomeIntent)
                //Refresh button
                val refreshIntent = Intent().apply {
                    setClass(context, VpnStatusWidgetProvider::class.java)
                    putExtra("${context.packageName}.appId", id)
                }
                val refreshExtras = Bundle().apply {
                    putInt("${context.packageName}.appId", id)
                }
                refreshIntent.putExtras(refreshExtras)
                refreshIntent.addCategory(Intent.CATEGORY_ALTERNATIVE)
                // The refresh button sends ACTION_VPN_REFRESH, which ends in the delayed
                // syncVpnStatus above.
                refreshIntent.action = "com.miderex.lightsail.vpn.ACTION_VPN_REFRESH"
                val refreshPending = PendingIntent.getBroadcast(
                    context,
                    Random.nextInt(200),
                    refreshIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                views.setOnClickPendingIntent(R.id.iv_vpn_refresh, refreshPending)
                // The views are not applied in this loop. They go with the id, wrapped in a
                // Ref.IntRef, to a WidgetUpdateCoroutine launched in GlobalScope, which has no
                // parent job, so cancelling refreshJob does not cancel it.
                GlobalScope.launch(block = WidgetUpdateCoroutine(
                    this@VpnStatusWidgetProvider, Ref.IntRef().apply { element = id }, views, null
                ).asBlock())
            }
        }
    }

    companion object {
        /**
         * Shared by all provider instances for the life of the process; as a HashSet, adding an id
         * twice has no effect. It starts empty in each new process until callbacks fill it.
         */
        val widgetIds = HashSet<Int>()
    }

}
