/*
 * Waits for the given job, then caches the repository's app list and marks it loaded, after
 * launching notifyAppsLoading on the main dispatcher without waiting for it.
 */
package app.home

import app.entity.AppInfoEntity
import app.home.model.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppsLoadJob {
    var loaded = false
    var appsResult: List<AppInfo>? = null

    suspend operator fun invoke(scope: CoroutineScope, repository: AppsRepository, job: Job) {
        scope.launch(Dispatchers.Main) {
            repository.notifyAppsLoading()
        }
        job.join()
        appsResult = repository.appsList
        loaded = true
        // Only the first resolutions apps are stored as AppInfoEntity rows; a null list passes
        // null.
        repository.database().installedAppDao().insertAll(
            repository.appsList?.take(repository.resolutions)?.map { AppInfoEntity(it) })
    }
}
