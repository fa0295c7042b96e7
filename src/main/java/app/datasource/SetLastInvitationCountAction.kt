/*
 * Writes an invitation count through a DataStore edit built from SetLastInvitationCountBlock.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun setLastInvitationCountAction(count: Int) {
    PreferencesKeys.dataStore.edit(SetLastInvitationCountBlock(count, null).asBlock())
}
