/*
 * Loads the latest announcement for this package, keeps it on the owner, sets readPoint when its
 * latestId exceeds the stored integer, and posts it to owner.notifications. A failed fetch, or a
 * null app context failing the !! check, yields null.
 */
package app.home

import app.datasource.PreferencesKeys
import app.vpn.service.VpnApplication
import com.miderex.lightsail.home.model.NotificationInfo

class NotificationRepositoryCoroutine(
	private val owner: NotificationRepository
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
	/** The form NotificationRepository (Java) builds it with. */
	constructor(owner: NotificationRepository, marker: Any?) : this(owner)

	override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

	suspend fun run() {
		val notificationInfo: NotificationInfo? = try {
			val appContext2 = VpnApplication.appContext
			val packageName = appContext2!!.packageName
			val serverPath = "https://announce-api.example/v1/package/announce"
			owner.repository.fetchNotifications(serverPath, packageName)
		} catch (e2: Exception) {
			null
		}
		owner.latestNotification = notificationInfo
		val lastItemId = PreferencesKeys.getIntegerOrMinusOneAlt()
		val notificationInfo2 = owner.latestNotification
		// With a stored value of 5, a latestId of 7 sets readPoint; a missing notification counts
		// as -1.
		val latestItemId = notificationInfo2?.latestId ?: -1
		if (latestItemId > lastItemId) {
			owner.latestNotification?.readPoint = true
		}
		owner.notifications.postValue(owner.latestNotification)
	}
}
