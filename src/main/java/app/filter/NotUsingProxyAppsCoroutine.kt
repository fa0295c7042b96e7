/*
 * Supplies the LiveData of apps excluded from the proxy: it reads them from the database, wraps
 * each row in AppInfo and emits the list, or null if any step throws.
 */
package app.filter

import androidx.lifecycle.LiveDataScope
import app.home.model.AppInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The liveData block of ProxyFilterViewModel.installedApps (Java hands it to the builder with a trailing null). */
class NotUsingProxyAppsCoroutine(
	private val viewModel: ProxyFilterViewModel
) : Function2<LiveDataScope<List<AppInfo>?>, Continuation<Unit>, Any?> {
	constructor(viewModel: ProxyFilterViewModel, continuation: Continuation<*>?) : this(viewModel)

	/**
	 * Starts run as a coroutine on the given continuation, returning its result or the suspension
	 * marker if it suspends.
	 */
	override fun invoke(scope: LiveDataScope<List<AppInfo>?>, continuation: Continuation<Unit>): Any? =
		(suspend { run(scope) }).startCoroutineUninterceptedOrReturn(continuation)

	suspend fun run(scope: LiveDataScope<List<AppInfo>?>) {
		try {
			val appInfoList = viewModel.repository.getDatabase().installedAppDao().getAppsNotUsingProxy()
			val appInfoList2 = appInfoList.map { AppInfo(it) }
			scope.emit(appInfoList2)
		} catch (e: Exception) {
			scope.emit(null)
		}
	}
}
