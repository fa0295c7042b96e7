/*
 * Runs AESEncrypt's decode and checkSignature calls off the caller's thread, one at a time on a
 * private single-thread executor. Each result comes back as a Deferred that the caller awaits.
 */
package app.location.store

import android.content.Context
import com.androidyuan.aesjni.AESEncrypt
import java.util.concurrent.Executors
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object SyncAESEncrypt {
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    fun decodeAsync(context: Context?, eData: String?, strKey: String?): Deferred<String> {
        return GlobalScope.async(dispatcher) {
            // Once started, the decode runs to its end even if the Deferred is cancelled;
            // checkSignature has no such guard.
            withContext(NonCancellable) {
                AESEncrypt.decode(context, eData, strKey)
            }
        }
    }

    fun checkSignature(context: Any, assetManager: Any): Deferred<Int> {
        return GlobalScope.async(dispatcher) {
            AESEncrypt.checkSignature(context, assetManager)
        }
    }
}
