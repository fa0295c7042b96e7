/*
 * Publishes the stored and the selected app lists held in the two refs to their live holders.
 */
package app.home.repository

import app.vpn.share.AppInfo
import kotlin.jvm.internal.Ref

/** Смена снимка списков приложений. */
internal fun AppsRepository.finishAppsSync(
    dbRef: Ref.ObjectRef<List<AppInfo>?>,
    selectedRef: Ref.ObjectRef<List<AppInfo>?>,
) {
    installedAppsLive.value = dbRef.element
    selectedAppsLive.value = selectedRef.element
}
