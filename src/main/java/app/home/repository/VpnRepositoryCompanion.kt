/*
 * Provides the single AppsRepository, built on first request with
 * AnalysisRepository.getInstance(), and exposes AppsRepository's shared torrent package list.
 */
package app.home.repository

import app.analysis.AnalysisRepository
import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository

class VpnRepositoryCompanion {

    // Creates the shared repository once, guarded by a class lock.
    val instance: AppsRepository
        get() {
            if (AppsRepository.instance == null) {
                synchronized(AppsRepository::class.java) {
                    if (AppsRepository.instance == null) {
                        val localSource = AnalysisRepository.getInstance()
                        AppsRepository.instance = AppsRepository(localSource)
                    }
                }
            }

            return AppsRepository.instance!!
        }

    /**
     * Returns the live list, not a copy, so packages added by loadInstalledApps show up here.
     */
    val torrentPackages: ArrayList<String>
        get() = AppsRepository.TORRENT_APPS
}
