/*
 * Calls Der.repair on the app's package info; only a result of 1 lets run return, and otherwise it
 * throws IllegalStateException after the second try.
 */
package app.datasource

import android.content.Context
import com.miderex.code.Der
import kotlinx.coroutines.delay

internal class SignatureCheckCoroutine(private val context: Context, private val tag: Any?, private val signature: String, private val codes: List<Int>) {
    suspend fun run() {
        // One retry after a short wait before failing.
        if (Der.repair(context, AppInfoProvider.getPackageInfo(context), tag) == 1) return
        delay(2000L)
        if (Der.repair(context, AppInfoProvider.getPackageInfo(context), tag) == 1) return
        // Codes 3 and 7 show up as [3, 7] in the message.
        throw IllegalStateException("$signature-$codes check signature failed!")
    }
}
