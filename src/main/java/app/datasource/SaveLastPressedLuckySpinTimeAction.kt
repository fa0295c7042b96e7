package app.datasource

import androidx.datastore.preferences.core.edit

suspend fun saveLastPressedLuckySpinTimeAction(time: Boolean) {
    // edit runs the block as one atomic read-modify-write on the store.
    dataStoreHolder.edit(SaveLuckySpinTimeBlock(time))
}
