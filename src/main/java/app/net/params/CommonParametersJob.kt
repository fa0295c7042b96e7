package app.net.params

import android.text.TextUtils
import app.datasource.AdStateStore
import app.vpn.client.datasource.AttributionFlow
import app.vpn.client.datasource.PreferencesKeys
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import okhttp3.Request

internal class CommonParametersJob(private val request: Request, private val owner: ParamsInterceptor) {

	suspend fun run(): String {
		// Fills f from stored attribution only when f is empty and the path ends in /attr; dirty
		// marks params as changed.
		if (owner.params["f"] == "") {
			val path = request.url.encodedPath
			if (path.endsWith("/attr")) {
				val attr: String? = AttributionFlow(PreferencesKeys.dataFlow).first()
				if (!TextUtils.isEmpty(attr)) {
					owner.params["f"] = attr!!
					owner.dirty.set(true)
				}
			}
		}

		// Parameter building runs on AdStateStore's dispatcher.
		return GlobalScope.async(AdStateStore.instance.dispatcher()) { ParamsWorkerCoroutine(owner = owner).run() }.await()
	}
}
