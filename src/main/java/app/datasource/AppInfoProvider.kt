/*
 * Caches the app's own PackageInfo, fetched with signature data, and runs encode and decode work.
 * Every such job uses one shared single-thread dispatcher joined with NonCancellable, so the jobs
 * share one thread and are not cancelled along with their callers.
 */
package app.datasource

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.ads.asBlock
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

object AppInfoProvider {
    /**
     * Every encode and decode job in this object runs on this one thread.
     */
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private var packageInfo: PackageInfo? = null

    /**
     * Returns null and caches nothing while c or its packageManager is null, so a later call tries
     * again. Once a value is stored, it is returned and c is ignored.
     */
    fun getPackageInfo(c: Context?): PackageInfo? {
        if (packageInfo == null) {
            packageInfo = c?.let { context ->
                val packageManager = context.packageManager
                packageManager?.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            }
        }
        return packageInfo
    }

    /**
     * Always passes withHead = true. The GlobalScope job keeps running after its caller is gone.
     */
    fun encodeAsync(context: Context, str: String?, aesKey: String?): Deferred<String> {
        return GlobalScope.async(dispatcher + NonCancellable) {
            encode(context, str, aesKey, true)
        }
    }

    fun decodeAsync(context: Context?, str: String?, aesKey: String?): Deferred<String?> {
        return GlobalScope.async(dispatcher + NonCancellable, block = DecodeAsyncCoroutine(context, str, aesKey, null).asBlock())
    }

    suspend fun encode(context: Context?, str: String?, aesKey: String?, withHead: Boolean): String {
        return withContext(dispatcher + NonCancellable, EncodeSyncCoroutine(context, str, aesKey, withHead, null).asBlock())
    }

}
