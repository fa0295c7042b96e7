/*
 * Serializes the MCC map to JSON via AdStateStore.gson and saves it in one DataStore edit.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun PreferencesKeys.saveLastMccList(mccList: HashMap<String, List<Int>>) {
    // Stored as a JSON string
    val json = AdStateStore.gson.toJson(mccList)
    dataStoreHolder.value.edit(SaveLastMccListBlock(json, null).asBlock())
}
