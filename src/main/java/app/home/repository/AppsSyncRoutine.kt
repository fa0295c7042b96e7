/*
 * Reconciles stored app rows with a fresh scan of the device, then publishes the result. The scan
 * runs alongside the database read, and its apps list is read only after the join. The shared refs
 * carry both lists through early publication, the diff and the final broadcast.
 */
package app.home.repository

import app.db.entity.AppInfoEntity
import app.vpn.share.AppInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Обновляет installedApps, selectedApps, состояние готовности. */
internal suspend fun AppsRepository.syncApps(scope: CoroutineScope) {
    // Starts the device scan, which sets apps; nothing below reads apps before the join.
    val buildJob = scope.launch { buildAppMap() }
    val loadedDb = Ref.BooleanRef().apply { element = false }
    val dbRef = Ref.ObjectRef<List<AppInfo>?>()
    dbRef.element =
        AppsRepository.databaseOf(this).installedAppsDao().getAllApps().map { AppInfo(it) }
    val dbList = dbRef.element
    // With no stored rows, loadApps gets the scan job and both refs, and this thread blocks until
    // it returns.
    if (dbList == null || dbList.isEmpty()) {
        runBlocking { loadApps(buildJob, dbRef, loadedDb) }
    }
    val selectedRef = Ref.ObjectRef<List<AppInfo>?>()
    val afterReady = dbRef.element
    selectedRef.element =
        if (afterReady != null) {
            // filterApps receives the full list and the packages whose notUsingProxy flag is true.
            filterApps(afterReady, afterReady.filter { it.notUsingProxy == true }.map { it.packageName })
        } else {
            null
        }
    // ready is true only when no stored app bypasses the proxy, and false when the list is null.
    ready = if (afterReady != null) !afterReady.any { it.notUsingProxy == true } else false
    scope.launch(Dispatchers.Main) { finishAppsSync(dbRef, selectedRef) }
    if (!buildJob.isCompleted) {
        buildJob.join()
    }
    // The diff runs only while loadedDb is still false. Example: stored {a, b} and scanned {b, c}
    // inserts c, deletes a and leaves dbRef as [b, c].
    if (!loadedDb.element) {
        val dbPkgs = dbRef.element?.map { it.packageName }
        val freshPkgs = apps?.map { it.packageName }
        val added = ArrayList<AppInfo>()
        val removed = ArrayList<AppInfo>()
        apps
            ?.filter { a ->
                dbPkgs == null || !dbPkgs.contains(a.packageName)
            }
            ?.forEach { app ->
                getDatabase()
                    .installedAppsDao()
                    .insert(AppInfoEntity(app))
                added.add(app)
            }
        dbRef.element
            ?.filter { a ->
                freshPkgs == null || !freshPkgs.contains(a.packageName)
            }
            ?.forEach { old ->
                getDatabase()
                    .installedAppsDao()
                    .delete(AppInfoEntity(old))
                removed.add(old)
            }
        dbRef.element =
            dbRef.element?.filter { !removed.contains(it) }?.toMutableList()?.apply { addAll(added) }
        selectedRef.element =
            selectedRef.element?.filter { !removed.contains(it) }?.toMutableList()?.apply { addAll(added) }
        // Icons come from the fresh scan, so an app missing from it ends up with a null icon.
        dbRef.element?.forEach { app ->
            val freshRow = apps?.firstOrNull { it.packageName == app.packageName }
            app.icon = freshRow?.icon
        }
        selectedRef.element?.forEach { app ->
            val freshRow = apps?.firstOrNull { it.packageName == app.packageName }
            app.icon = freshRow?.icon
        }
    }
    val selectedPkgs = selectedRef.element?.mapNotNull { it.packageName }
    // Each scanned app keeps its stored usedTime when one exists and is marked notUsingProxy
    // unless its package is selected, or never when the selected list is null.
    apps?.forEach { app ->
        app.usedTime =
            dbRef.element?.firstOrNull { it.packageName == app.packageName }?.usedTime
                ?: app.usedTime
        app.notUsingProxy = selectedPkgs != null && !selectedPkgs.contains(app.packageName)
    }
    getDatabase()
        .installedAppsDao()
        .insertAll(apps?.map { app -> AppInfoEntity(app) })
    // The broadcast runs on the default dispatcher with the refs as they stand after the diff.
    scope.launch(Dispatchers.Default) {
        broadcastApps(dbRef, selectedRef)
    }
}
