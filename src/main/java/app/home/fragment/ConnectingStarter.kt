package app.home.fragment

import app.home.ui.fragment.HomeFragment

import app.datasource.AdStateStore
import app.home.VpnController

/**
 * HomeFragment.startConnecting 的 coroutine：用 AdStateStore 提供的 context 调用 startHomeIfNeeded。
 */
internal class ConnectingStarter {
    suspend fun run() {
        // The context comes from AdStateStore, not from any fragment.
        VpnController.getInstance()
            .startHomeIfNeeded(AdStateStore.context)
    }
}
