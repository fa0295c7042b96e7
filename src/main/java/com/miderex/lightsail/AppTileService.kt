/*
 * Drives a Quick Settings tile for the VPN. A click runs on an IO coroutine that either opens
 * HomeActivity or lets the shared VpnController run startHomeIfNeeded. The lifecycle callbacks
 * call syncTile, which copies the controller's current action string into the tile's active or
 * inactive state. Every path first creates the single VpnController.instance lazily, using a
 * double-checked lock. All work runs on GlobalScope, so it is not tied to the service's lifetime.
 */
package com.miderex.lightsail

import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import app.datasource.AdStateStore
import app.home.VpnController
import app.home.currentAction
import com.miderex.lightsail.home.ui.activity.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class AppTileService : TileService() {
    override fun onClick() {
        super.onClick()
        // The city lookup and the countdown read run on the IO dispatcher, off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val city = AdStateStore.getCity()

            if (city?.isPremium == true){
                // This branch is entered only for a premium city whose refreshCountdown() is at
                // most 600,000 (10 × 60 × 1000, ten minutes in milliseconds). For example, 300,000
                // enters it, while 900,000 skips to the common path below.
                if (AdStateStore.refreshCountdown() <= (10 * 60 * 1000)) {
                    // Lazily create the shared controller
                    if (VpnController.instance == null) {
                        // The second null test inside synchronized stops two concurrent clicks or
                        // syncs from each building a controller.
                        synchronized(VpnController::class.java) {
                            if (VpnController.instance == null) {
                                VpnController.instance = VpnController()
                            }
                        }
                    }
                    var vpnController = VpnController.instance!!

                    // Only when refreshVpnConnected(false) returns false does the click post a
                    // stop and open the app; otherwise control falls through to startHomeIfNeeded.
                    if (!vpnController.refreshVpnConnected(false)){
                        vpnController.stoppedLiveData.postValue(true)

                        // 免廣告之有效時間不超過10分鐘時，將tile點擊改為開啟整個app畫面
                        val intent = Intent(this@AppTileService, HomeActivity::class.java)
                        intent.flags =
                            (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        // startActivityAndCollapse exists on TileService from API 24 and also
                        // closes the shade. Older releases use plain startActivity, which needs
                        // FLAG_ACTIVITY_NEW_TASK from a service context.
                        if (Build.VERSION.SDK_INT >= 24) {
                            startActivityAndCollapse(intent)
                        } else {
                            startActivity(intent)
                        }
                        // Returning here keeps startHomeIfNeeded from also running after the
                        // activity was opened.
                        return@launch
                    }
                }
            }

            // Lazily create the shared controller
            if (VpnController.instance == null) {
                synchronized(VpnController::class.java) {
                    if (VpnController.instance == null) {
                        VpnController.instance = VpnController()
                    }
                }
            }
            var vpnController = VpnController.instance!!
            vpnController.startHomeIfNeeded(this@AppTileService)
        }
    }




    override fun onTileAdded() {
        super.onTileAdded()
        syncTile()
    }

    override fun onStartListening() {
        super.onStartListening()
        syncTile()
    }

    override fun onTileRemoved() {
        super.onTileRemoved()
    }

    /**
     * Any exception from the base binding is swallowed and reported as no binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return try {
            super.onBind(intent)
        } catch (e: Exception) {
            null
        }
    }

    override fun onStopListening() {
        super.onStopListening()
    }

    override fun onCreate() {
        super.onCreate()
        syncTile()
    }

    /**
     * qsTile is null when the tile is not bound, and updateTile failures are ignored so a sync
     * never aborts its coroutine.
     */
    fun refreshTile() {
        try {
            qsTile?.updateTile()
        } catch (e: Exception) { }
    }

    fun syncTile() {
        // The coroutine runs on the default dispatcher, but currentAction() is read on Main
        // through async/await.
        GlobalScope.launch {
            // Lazily create the shared controller
            if (VpnController.instance == null) {
                synchronized(VpnController::class.java) {
                    if (VpnController.instance == null) {
                        VpnController.instance = VpnController()
                    }
                }
            }
            val vpnController = VpnController.instance!!
            val res = GlobalScope.async(Dispatchers.Main) {
                vpnController.currentAction()
            }.await()

            // Action strings not listed here leave the tile unchanged. A connection in progress
            // shows as inactive; only success shows as active.
            when (res) {
                "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS" -> {
                    getString(R.string.app_name)
                    qsTile?.state = Tile.STATE_ACTIVE
                    refreshTile()
                }

                "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING" -> {
                    getString(R.string.home_connecting)
                    qsTile?.state = Tile.STATE_INACTIVE
                    refreshTile()
                }

                "com.miderex.lightsail.vpn.ACTION_VPN_FAIL",
                "com.miderex.lightsail.vpn.ACTION_VPN_STOP" -> {
                    getString(R.string.app_name)
                    qsTile?.state = Tile.STATE_INACTIVE
                    refreshTile()
                }
            }
        }
    }
}
