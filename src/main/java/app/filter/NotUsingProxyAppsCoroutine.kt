package app.filter

import androidx.lifecycle.LiveDataScope
import app.home.model.AppInfo

class NotUsingProxyAppsCoroutine(
	private val viewModel: ProxyFilterViewModel
) {
	suspend fun run(scope: LiveDataScope<List<AppInfo>?>) {
		try {
			val appInfoList = viewModel.repository.database().appDao().getAll()
			val appInfoList2 = appInfoList.map { AppInfo(it) }
			scope.emit(appInfoList2)
		} catch (e: Exception) {
			// Any load failure emits null, so observers can tell it apart from an empty list.
			scope.emit(null)
		}
	}
}
