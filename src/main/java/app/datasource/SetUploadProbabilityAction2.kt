/*
 * Saves the upload probability integer through a single DataStore edit transaction.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun PreferencesKeys.setUploadProbability(probability: Int) {
    dataStoreHolder.value.edit(SetUploadProbabilityAction(probability, null).asBlock())
}
