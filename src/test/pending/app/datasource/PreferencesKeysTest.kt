package app.datasource

import android.app.Application
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesKeysTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A store re-created from a copy of the store file, as a new process would open it (DataStore 1.0 allows one live store per file). */
    private fun reopen(): androidx.datastore.preferences.core.Preferences = runBlocking {
        val name = app.packageName + "data_store_preferences"
        app.preferencesDataStoreFile(name).copyTo(app.preferencesDataStoreFile("$name-next"), overwrite = true)
        b0.i.b.k.s(app, "$name-next", null, null, 12).data.first()
    }

    @Test
    fun settingIsStoredAndReadBackAfterRestart() = runBlocking {
        AdStateStore.context = app
        PreferencesKeys.setUsedOnce(true)
        assertTrue(PreferencesKeys.readBooleanDefaultFalse())
        assertEquals(true, reopen()[PreferencesKeys.usedBeforeKey])
    }

    /** Each AdStateStore value is read back from the key its writer uses. */
    @Test
    fun writersAndReadersShareKeys() = runBlocking {
        AdStateStore.context = app
        SaveClickCountCoroutine(4).run()
        SetConnectStrategyCoroutine(3).run()
        SetEnableNotification2(false).invoke()
        SetUpgradeVersion(77).invoke()
        SaveGiveawayPremiumServersCountInADay2(6).invoke()
        assertEquals(4, PreferencesKeys.getIntegerOrZero())
        assertEquals(3, PreferencesKeys.getIntegerOrTwo())
        assertEquals(false, PreferencesKeys.getNullableBooleanVariant())
        assertEquals(77, PreferencesKeys.getIntegerOrDefaultPort())
        assertEquals(6, PreferencesKeys.getIntegerOrZeroBackup())
    }
}
