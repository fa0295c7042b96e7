/*
 * Writes the given board platform by applying SetBoardPlatformAction within a single DataStore
 * edit, suspending until done.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

internal class SetBoardPlatformAction2(private val boardPlatform: String) {
    suspend operator fun invoke() {
        PreferencesKeys.dataStore.edit(SetBoardPlatformAction(boardPlatform, null).asBlock())
    }
}
