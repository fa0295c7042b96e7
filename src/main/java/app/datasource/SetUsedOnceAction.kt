/*
 * Writes the used-once flag via DataStore edit, also wrapped as a suspend function value for
 * launching.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun PreferencesKeys.setUsedOnce(usedOnce: Boolean) {
    dataStoreHolder.value.edit(SetUsedOnceBlock(usedOnce, null).asBlock())
}

/** The launchable form of setUsedOnce for Java callers (ShowLoadingContinuation). */
class SetUsedOnceAction(private val usedOnce: Boolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope; the write suspends the calling coroutine until edit finishes.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = PreferencesKeys.setUsedOnce(usedOnce)
}
