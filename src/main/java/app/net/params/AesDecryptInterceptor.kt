/*
 * An OkHttp interceptor that decrypts API responses. It first works out the API base URL, and
 * requests to any other host pass through untouched. For an API response sent with the encrypted
 * content type, it reads the whole body and blocks until DecryptBodyJob has decoded it. It then
 * returns a copy of the response that carries the JSON text instead.
 */
package app.net.params

import android.net.Uri
import app.network.ApiUrlsKt.basePath
import app.remote.firebase.FirebaseRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlin.jvm.internal.Ref

internal class AesDecryptInterceptor : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val baseUrlFromFirebase = FirebaseRepository.getInstance().baseUrl
		val oldBaseUrl = basePath
		// The cached basePath is kept while it still starts with the remote base URL. Otherwise
		// the remote URL is rebuilt with a trailing slash and stored back into basePath.
		val baseUrl = if (oldBaseUrl != null && oldBaseUrl.startsWith(baseUrlFromFirebase)) {
			oldBaseUrl
		} else {
			val urlSB = StringBuilder(baseUrlFromFirebase)
			if (!urlSB.endsWith("/")) {
				urlSB.append("/")
			}
			urlSB.toString().also { basePath = it }
		}

		// Only responses from the API host are decrypted
		val baseHost = Uri.parse(baseUrl).host
		val requestHost = request.url.host
		if (baseHost != requestHost) {
			return chain.proceed(request)
		}

		var response = chain.proceed(request)
		val contentType = response.headers["Content-Type"]
		// Only this exact header value is decrypted, so the same type with added parameters passes
		// through unchanged.
		if (contentType != "application/lightsail-encrypted") {
			return response
		}

		// bytes() consumes the body, which is why the response is rebuilt. When there is no body,
		// the original response is returned.
		response.body?.bytes()?.let {
			val result = Ref.ObjectRef<String>()
			// The ref starts empty, so a decode that yields null produces an empty body.
			result.element = ""
			// The interceptor is synchronous, so runBlocking holds the OkHttp thread until
			// decryption finishes.
			runBlocking { DecryptBodyJob(encryptedBody = it, result = result).run() }
			val mediaType = "application/json;charset=utf-8".toMediaType()
			response = response.newBuilder()
				.body(result.element.trim().toResponseBody(mediaType))
				.header("Content-Type", "application/json;charset=utf-8")
				.build()
		}
		return response
	}
}
