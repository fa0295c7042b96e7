/*
 * Refreshes the installed-app list, then logs a map from app name to package name, using "unknown"
 * for either when missing.
 */
package app.home.repository

/** Ищет все установленные приложения на устройстве. */
internal fun AppsRepository.buildAppMap() {
    apps = AppsRepository.installedAppsOf(this)
    val names =
        apps
            ?.map {
                (it.appName ?: "unknown") to (it.packageName ?: "unknown")
            }
            ?.toMap() as? HashMap<String, String>
    localSource.logMap(names)
}
