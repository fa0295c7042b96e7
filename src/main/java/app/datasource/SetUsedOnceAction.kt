package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

/**
 * The edit is atomic, so the whole transform commits or none of it does.
 */
suspend fun PreferencesKeys.setUsedOnce(usedOnce: Boolean) {
    dataStoreHolder.value.edit(SetUsedOnceBlock(usedOnce, null).asBlock())
}
