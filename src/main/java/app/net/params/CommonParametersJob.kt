/*
 * Prepares a request's common parameters. When the owner's "f" value is still empty and the
 * request path ends in /attr, it fills that value from stored preferences. It then encodes the
 * owner's parameters on the ad-state scope and returns the encoded string.
 */
package app.net.params

import android.text.TextUtils
import app.datasource.AdStateStore
import app.ads.asBlock
import app.datasource.PreferencesKeys
import app.datasource.StringFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import okhttp3.Request

internal class CommonParametersJob(private val owner: ParamsInterceptor, private val request: Request) {

	suspend fun run(): String {
		// Only an empty string triggers the lookup. A missing key reads as null and is skipped.
		if (owner.params["f"] == "") {
			val path = request.url.encodedPath
			if (path.endsWith("/attr")) {
				val attr: String? = StringFlow(PreferencesKeys.prefsFlow).first()
				if (!TextUtils.isEmpty(attr)) {
					owner.params["f"] = attr!!
					owner.dirty.set(true)
				}
			}
		}

		// The await makes run suspend until encoding finishes.
		return GlobalScope.async(AdStateStore.getScope()) { EncodeParametersCoroutine(owner, null).asBlock<CoroutineScope, String>()(this) }.await()
	}
}
