package app.datasource

import androidx.datastore.preferences.core.edit

suspend fun setNoAdsDialogShownAction(condition: Boolean) {
    // Completes only after the flag is persisted; write failures propagate as exceptions.
    dataStoreHolder.edit(SetNoAdsDialogShown(isShown = condition))
}
