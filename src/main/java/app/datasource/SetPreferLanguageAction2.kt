/*
 * Saves a language string through a DataStore edit built by SetPreferLanguageAction.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun setPreferLanguageAction2(language: String) {
    PreferencesKeys.dataStore.edit(SetPreferLanguageAction(language, null).asBlock())
}
