package app.datasource

import androidx.datastore.preferences.core.edit

class SetFirstInApp {

    suspend fun invoke() {
        val context = dataStoreHolder.value
        // Suspends until the ClearFirstInAppFlagAction edit is written to the shared store.
        context.edit(ClearFirstInAppFlagAction())
    }
}
