package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefCollector(
    private val delegate: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing PreferencesKeys.noAdsDialogKey reads as false, so downstream never receives null.
        delegate.emit(value[PreferencesKeys.noAdsDialogKey] ?: false)
    }
}
