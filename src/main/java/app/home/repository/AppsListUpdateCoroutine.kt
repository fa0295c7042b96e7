/*
 * Posts the apps and tunnels lists held in two shared references to the owner's installed and
 * selected live data.
 */
package app.home.repository

import kotlin.jvm.internal.Ref

/**
 * Этот класс публикует списки приложений
 * */

class AppsListUpdateCoroutine(
    private val repository: AppsSyncRoutine,
    private val appsRef: Ref.ObjectRef<Any?>,
    private val tunnelsRef: Ref.ObjectRef<Any?>
) {
    suspend operator fun invoke() {
        // A null element is posted as null rather than failing the cast.
        repository.owner.installedAppsLive.postValue(appsRef.element as MutableList<InstalledApps>?)
        repository.owner.selectedAppsLive.postValue(tunnelsRef.element as MutableList<AppsOnVpn>?)
    }
}
