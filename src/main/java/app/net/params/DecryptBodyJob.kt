/*
 * Turns the encrypted bytes into trimmed text and awaits the asynchronous decode. It stores the
 * JSON in the shared ref, or an empty string when decoding yields null.
 */
package app.net.params

import app.datasource.AppInfoProvider
import app.vpn.service.BaseApplication
import kotlin.jvm.internal.Ref

internal class DecryptBodyJob(private val encryptedBody: ByteArray, private val result: Ref.ObjectRef<String>) {

	suspend fun run() {
		val ctx = BaseApplication.appContext
		// The bytes are decoded with the platform default charset.
		val encryptedBodyStr = String(encryptedBody)
		val jsonData = AppInfoProvider.decodeAsync(ctx, encryptedBodyStr.trim(), null).await()
		result.element = jsonData ?: ""
	}
}
