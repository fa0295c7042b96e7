/*
 * Builds the repository's list of launchable apps from the package manager and reconciles it with
 * the copy cached in the database. A background job scans installed and launcher apps. It records
 * system packages, moves apps whose label or package mentions "vpn" or "torr" into allApps,
 * reports three flags to analytics and stores the rest in apps. Meanwhile the cached list is read.
 * If the cache is empty, the caller waits for the scan and uses its result; otherwise it waits
 * later and diffs cache against scan, inserting and deleting rows. Proxy flags and usage time are
 * then merged, everything is saved, and the finder and filtered lists are set on the main thread.
 */
package app.home

import android.content.Intent
import android.content.pm.ApplicationInfo
import app.analysis.AnalyticsLogger
import app.analysis.OnAppListReady
import app.db.entity.AppInfoEntity
import app.home.model.AppInfo
import app.vpn.service.VpnApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.ads.asBlock

internal suspend fun AppsRepository.refreshApps(
    scope: CoroutineScope,
) {
    // Runs alongside the cache read below and is the only writer of apps here, so every later read
    // of apps comes after a join.
    val loadJob = scope.launch {
        val packageManager = VpnApplication.packageManager
        // With no package manager, this scan is empty and the launcher query below is null, so
        // apps ends up empty.
        val apps = packageManager?.getInstalledApplications(0) ?: emptyList<ApplicationInfo>()
        for (app in apps) {
            // Either bit marks a preinstalled app or an updated preinstalled app, and such
            // packages go into pendingPackages.
            if (app.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) > 0) {
                pendingPackages.add(app.packageName)
            }
        }
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val infos = packageManager?.queryIntentActivities(mainIntent, 0)

        val newApps = if (packageManager != null && infos != null) {
            val currentContext = VpnApplication.appContext
            // Drops the host app's own launcher entry; distinctBy then keeps only the first
            // activity per package, so an app with two launcher icons appears once.
            val apps = infos.filter { currentContext?.packageName != it.activityInfo.packageName }
                .toMutableList()
            val apps1 = apps.distinctBy { it.activityInfo.packageName }
            val launcherApps = apps1.map { info ->
                AppInfo(
                    info.activityInfo.packageName.hashCode(),
                    info.activityInfo.icon.let { if (it == 0) info.activityInfo.applicationInfo.icon else it },
                    info.activityInfo.applicationInfo.loadLabel(packageManager).toString(),
                    info.activityInfo.packageName,
                    false,
                    0
                )
            }
            // Sets the three repository flags reported below; each package can hit at most one
            // branch.
            launcherApps.forEach {
                if (!isLoading && AppsRepository.torrentPackages.contains(it.packageName)) {
                    isLoading = true
                } else if (it.packageName == "com.android.vending") {
                    isRefreshing = true
                } else if (it.packageName == "com.facebook.katana") {
                    hasError = true
                }
            }

            val list = mutableListOf<AppInfo>()

            for (app in launcherApps) {
                // VPN and torrent clients are kept apart from the regular app list
                if (app.name?.contains("vpn", true) == true || app.packageName?.contains(
                        "vpn", true
                    ) == true || app.name?.contains("torr", true) == true || app.packageName?.contains(
                        "torr", true
                    ) == true
                ) {
                    // Only the first sighting of a matching package is marked notUsingProxy and
                    // added to allApps and torrentPackages; a package already in allApps falls
                    // through to the check below.
                    if (allApps.none { app.packageName == it.packageName }) {
                        app.packageName?.let {
                            app.notUsingProxy = true
                            allApps.add(app)

                            AppsRepository.torrentPackages.add(it)
                        }
                        continue
                    }
                }

                // Skips every package in torrentPackages, both those listed before this run and
                // those added just above.
                if (AppsRepository.torrentPackages.contains(app.packageName)) {
                    continue
                }

                list.add(app)
            }
            val loading = isLoading
            val refreshing = isRefreshing
            val error = hasError
            AnalyticsLogger.launch(block = OnAppListReady(loading, refreshing, error, null).asBlock())
            list
        } else {
            null
        }

        this@refreshApps.apps = newApps ?: emptyList()

        // Keyed by label, so when two apps share a label only the later package is kept in the
        // logged map.
        dataSource.logMap(this@refreshApps.apps?.map { (it.name ?: "unknown") to (it.packageName ?: "unknown") }?.toMap() as? HashMap<String, Any>)
    }

    var isRegistered = false

    val cachedApps = this.getDatabase().installedAppDao().getAppsAsync().map {
        AppInfo(it)
    }
    var safeAppList: List<AppInfo>? = cachedApps
    // On a first run with nothing cached, waits for the scan and takes its result as the list;
    // isRegistered records that no diff is needed later.
    if (cachedApps.isEmpty()) {
        runBlocking {
            if (!loadJob.isCompleted) {
                loadJob.join()
            }
            safeAppList = apps
            isRegistered = true
        }
    }

    // The packages flagged notUsingProxy in the list form the block list handed to filterApps.
    var refreshedAppList: List<AppInfo>? = safeAppList?.let {
        it.filter { it.notUsingProxy == true }
            .map { it.packageName }.toList()
            .let { blockList -> filterApps(it, blockList) }
    }
    // True only when no entry is flagged notUsingProxy, and false when the list is null.
    initialized = safeAppList?.none { it.notUsingProxy == true } ?: false

    // Started before loadJob is awaited, so with a non-empty cache it receives the cached lists,
    // not the diffed ones.
    scope.launch(Dispatchers.Main) {
        fixRunningApps(this@refreshApps, safeAppList, refreshedAppList)
    }

    if (!loadJob.isCompleted) {
        loadJob.join()
    }

    // Diffs the cache against the scan: for example, cache [b, c, d] and scan [a, b, c] insert a,
    // delete d and give [b, c, a].
    if (!isRegistered) {
        val currentAppList = safeAppList?.map { it.packageName }
        val validApps = mutableListOf<AppInfo>()
        val removedApps = mutableListOf<AppInfo>()

        this.apps?.filter {
            currentAppList == null || !currentAppList.contains(
                it.packageName
            )
        }?.forEach {
            getDatabase().installedAppDao().insert(AppInfoEntity(it))
            validApps.add(it)
        }

        val freshApps = this.apps?.map { it.packageName }
        safeAppList?.filter {
            freshApps == null || !freshApps.contains(
                it.packageName
            )
        }?.forEach {
            getDatabase().installedAppDao().delete(AppInfoEntity(it))

            removedApps.add(it)
        }
        safeAppList = safeAppList?.filter { !removedApps.contains(it) }?.toMutableList()?.apply { addAll(validApps) }
        refreshedAppList = refreshedAppList?.filter { !removedApps.contains(it) }?.toMutableList()?.apply { addAll(validApps) }
        // Each remaining entry takes its icon from the fresh scan.
        safeAppList?.forEach { app ->
            app.icon = apps?.firstOrNull { it.packageName == app.packageName }?.icon
        }
        refreshedAppList?.forEach { app ->
            app.icon = apps?.firstOrNull { it.packageName == app.packageName }?.icon
        }
    }

    val refreshedPackages = refreshedAppList?.mapNotNull { it.packageName }
    // Carries usage time over from the cached entry with the same package, and marks an app
    // notUsingProxy exactly when filterApps left it out; with no filtered list, every app is
    // marked false.
    this.apps?.forEach {
        it.usedTime = safeAppList?.firstOrNull { appItem -> appItem.packageName == it.packageName }?.usedTime ?: it.usedTime
        it.notUsingProxy =
            refreshedPackages != null && !refreshedPackages.contains(it.packageName)
    }

    // Saves the fresh apps and the set-aside allApps entries together.
    this.getDatabase().installedAppDao().insertAll(this.apps?.plus(this.allApps)?.map {
        AppInfoEntity(
            it
        )
    })

    // Published on the main thread only after all database writes above.
    scope.launch(Dispatchers.Main) {
        appListFinder = safeAppList
        appListFiltered = refreshedAppList
    }
}

/** The coroutine block AppsRepository (Java) launches when it is built: runs [refreshApps]. */
class AppsRefreshJob(
    private val repository: AppsRepository,
    marker: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the repository start the refresh as a suspend lambda; the given scope runs loadJob and
     * the main-thread updates.
     */
    override suspend fun invoke(scope: CoroutineScope) = repository.refreshApps(scope)
}

/** The stored form of an app of this list (the entity's own constructor takes app.vpn.share.AppInfo). */
private fun AppInfoEntity(app: AppInfo) =
    AppInfoEntity(app.appId, app.icon, app.name, app.packageName, app.notUsingProxy, app.usedTime)
