package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

class SetFirstInApp {

    suspend fun invoke() {
        val context = dataStoreHolder.value
        // Suspends until the ClearFirstInAppFlagAction edit is written to the shared store.
        context.edit(ClearFirstInAppFlagAction().asBlock())
    }
}
