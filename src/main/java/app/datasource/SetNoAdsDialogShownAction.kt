package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun setNoAdsDialogShownAction(condition: Boolean) {
    // Completes only after the flag is persisted; write failures propagate as exceptions.
    PreferencesKeys.dataStore.edit(SetNoAdsDialogShown(condition, null).asBlock())
}
