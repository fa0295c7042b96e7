/*
 * Persists a Boolean by running SaveLuckySpinTimeBlock's block in a DataStore edit.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun saveLastPressedLuckySpinTimeAction(time: Boolean) {
    PreferencesKeys.dataStore.edit(SaveLuckySpinTimeBlock(time, null).asBlock())
}
