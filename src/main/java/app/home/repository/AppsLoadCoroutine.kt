/*
 * Shows placeholder lists, waits for the loading job, then stores the loaded apps in a shared
 * reference, sets the loaded flag and writes them to the database.
 */
package app.home.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers

/**
 * Этот класс загружает список приложений
 * */

class AppsLoadCoroutine(
    private val repository: AppsSyncRoutine,
    private val job: Job,
    private val appsRef: Ref.ObjectRef<Any?>,
    private val loadedFlag: Ref.BooleanRef
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The placeholders are posted from a separate coroutine, so they can appear while join
        // below is already waiting.
        scope.launch(Dispatchers.Main) {
            repository.owner.installedAppsLive.postValue(repository.owner.placeholderApps())
            repository.owner.selectedAppsLive.postValue(repository.owner.placeholderApps())
        }

        // ждём завершения загрузки приложений
        job.join()

        appsRef.element = repository.owner.apps
        loadedFlag.element = true

        // If apps is null, the map yields null and that is passed to insertAll as is.
        repository.owner.getDatabase3().installedAppsDao()
            .insertAll(repository.owner.apps?.map { AppInfoEntity(it) })
    }
}
