/*
 * Saves a notification id through a DataStore edit, and wraps that save as a suspend function
 * object that takes a CoroutineScope.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun saveLatestNotificationIdAction(id: Int) {
    PreferencesKeys.dataStore.edit(SaveLatestNotificationId(id, null).asBlock())
}

/** The launchable form of saveLatestNotificationIdAction for Java callers (NotificationObserver). */
class SaveLatestNotificationIdAction(private val id: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope and returns only once the DataStore edit has completed.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = saveLatestNotificationIdAction(id)
}
