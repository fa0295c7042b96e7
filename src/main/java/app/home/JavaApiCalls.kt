package app.home

import app.datasource.AdStateStore
import app.server.api.NotificationApi
import app.server.api.ServerListApi
import app.server.api.UpgradeApi
import com.miderex.lightsail.home.model.NotificationInfo
import com.miderex.lightsail.home.model.UpgradeInfo
import com.miderex.lightsail.location.model.AllServers2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.Response

/*
 * The API interfaces are Java, so their suspend methods take the Continuation as a plain last
 * parameter; these let the home layer call them as suspend functions, under the names it uses.
 */

/** GET /pa/v3/dist for this package. */
suspend fun ServerListApi.getDist(): Response<AllServers2> =
    suspendCoroutineUninterceptedOrReturn { fetchServers(AdStateStore.context.packageName, it) }

/** GET [url] (a server's own copy of the list, serverListFetch6s/10s). */
suspend fun ServerListApi.fetchUrl(url: String): Response<AllServers2> =
    suspendCoroutineUninterceptedOrReturn { fetchUrl(url, it) }

/** GET /package/update. */
suspend fun UpgradeApi.fetchUpgradeInfo(): Response<UpgradeInfo> =
    suspendCoroutineUninterceptedOrReturn { fetchUpgradeInfo(it) }

/** The announcements of [url] for [packageName]. */
suspend fun NotificationApi.fetchNotifications(url: String, packageName: String): NotificationInfo? =
    suspendCoroutineUninterceptedOrReturn { fetchNotifications(url, packageName, it) }
