/*
 * Persists the given share short link by running SetShareShortLinkAction inside one DataStore
 * edit, suspending until written.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

private class SetShareShortLinkAction2(private val shareShortLink: String) {
    suspend operator fun invoke() {
        PreferencesKeys.dataStore.edit(SetShareShortLinkAction(shareShortLink, null).asBlock())
    }
}
