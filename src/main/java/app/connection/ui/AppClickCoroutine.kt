/*
 * Handles a tap on an app in the launcher list. It looks up the tapped app, logs a quick-launch
 * event, scrolls the list to the top and dismisses the bottom sheet. If the VPN is connected, the
 * app launches at once. If the VPN is idle, a premium delay check may stop the flow; otherwise the
 * home screen is started and a connect request is sent. While the VPN is connecting, the click
 * only registers a dismiss listener. The adapter's spareState counts clicks that are pending on
 * the connect channel and is drained at the end.
 */
package app.connection.ui

import app.analysis.AnalyticsLogger
import app.analysis.QuickLaunchTask
import app.home.VpnController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppClickCoroutine internal constructor(
    private val checkData: AppListAdapter.AppsViewHolder,
    private val position: Int,
    private val adapter: AppListAdapter,
) {
    suspend operator fun invoke() {
        // Any null along the way (no list, an empty slot or no package name) ends the click
        // without any effect.
        val allApps = checkData.currentApps ?: return
            val info = allApps[position] ?: return
            val packageName = info.packageName ?: return

            // This reads the same entry as info again through the holder.
            val info64 = checkData.currentApps!![position]!!
            // Lazily create the shared controller
            if (VpnController.instance == null) {
                // Checking again inside the lock means two threads racing here still create only
                // one controller.
                synchronized(VpnController::class.java) {
                    if (VpnController.instance == null) {
                        VpnController.instance = VpnController()
                    }
                }
            }
            val vpnConnected = VpnController.instance!!.isVpnConnected
            // The same lazy creation is repeated before reading the connecting flag.
            if (VpnController.instance == null) {
                synchronized(VpnController::class.java) {
                    if (VpnController.instance == null) {
                        VpnController.instance = VpnController()
                    }
                }
            }
            val vpnConnecting = VpnController.instance!!.isVpnConnecting

            // The event records the connection state as it was at tap time.
            val quickLaunchTask = QuickLaunchTask(info64, vpnConnected, checkData.isFirstRow)
            // Runs in the AnalyticsLogger scope, so logging does not hold up the rest of the
            // click.
            AnalyticsLogger.launch { quickLaunchTask() }

            adapter.recyclerView.scrollToPosition(0)

            adapter.bottomSheet?.run {
                dismiss()
            }

            // Holds the registration so the listener can release it
            val dayJob = Ref.ObjectRef<Job?>()
            // There are three branches: connected launches now, idle starts a connection, and
            // connecting waits for the connection already in progress.
            if (vpnConnected) {
                val touch1 = adapter.bottomSheet?.run {
                    isAnimating()
                } ?: false
                // The last argument is whether the sheet is still animating, or false when there
                // is no sheet.
                checkData.launchApp(checkData, packageName, touch1)
                return
            } else if (!vpnConnecting) {
                // A true result posts a stop signal and ends the click without connecting.
                val premiumUser = checkData.checkPremiumDelay(checkData)
                if (premiumUser) {
                    if (VpnController.instance == null) {
                        synchronized(VpnController::class.java) {
                            if (VpnController.instance == null) {
                                VpnController.instance = VpnController()
                            }
                        }
                    }
                    VpnController.instance!!.stoppedLiveData.postValue(true)
                    return
                }

                // Counts this click as pending on the connect channel.
                adapter.spareState++
                if (VpnController.instance == null) {
                    synchronized(VpnController::class.java) {
                        if (VpnController.instance == null) {
                            VpnController.instance = VpnController()
                        }
                    }
                }
                VpnController.instance!!.run {
                    startHomeIfNeeded(checkData.itemView.context!!)
                }
                adapter.viewModel.connectRequested.getAndSet(true)
                AnalyticsLogger.logCount("launcher_connect_vpn")
                // Only when this channel check is true is a listener registered and stored in
                // dayJob.
                val e = adapter.viewModel.connectChannel().e()
                if (e) {
                    adapter.viewModel.connectChannel().c(false)
                    dayJob.element = adapter.viewModel.dismissEvents
                        .addListener(
                            DismissAltListener(dayJob, adapter, checkData, packageName), 1, true)
                }
            } else {
                // A click made while connecting also counts as pending.
                adapter.spareState++
                val received = adapter.viewModel.connectChannel().e()
                if (received) {
                    dayJob.element = adapter.viewModel.dismissEvents
                        .addListener(
                            DismissListener(dayJob, adapter, checkData, packageName), 1, true)
                }
            }

            // Send false once for each extra pending click
            var hour = 0
            // Reached only from the idle and connecting branches, because the other branches
            // return earlier. For example, spareState 3 sends false twice, and with 0 or 1 the
            // loop does not run.
            while (hour < adapter.spareState - 1) {
                adapter.viewModel.connectChannel().c(false)
                ++hour;
            }

            // Reset so that the next click starts counting from zero.
            adapter.spareState = 0
    }
}
