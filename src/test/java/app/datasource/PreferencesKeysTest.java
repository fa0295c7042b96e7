package app.datasource;

import android.app.Application;
import androidx.datastore.core.SingleProcessDataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.Preferences;
import app.ads.CoroutineUtils;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesKeysTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        return CoroutineUtils.runBlocking(null, block);
    }

    @Before
    public void setUp() {
        AdStateStore.INSTANCE.setContext(app);
    }

    /**
     * A store re-created from a copy of the store file, as a new process would open it (DataStore 1.0 allows one live store per
     * file). The app's store lives for the process, in the files of the first test's application: its file is found among the
     * open ones.
     */
    @SuppressWarnings("unchecked")
    private Preferences reopen() throws Exception {
        String name = app.getPackageName() + "data_store_preferences";
        Field active = SingleProcessDataStore.class.getDeclaredField("activeFiles");
        active.setAccessible(true);
        String store = ((Set<String>) active.get(null)).stream().filter(p -> p.endsWith("/" + name + ".preferences_pb")).findFirst().get();
        File copy = PreferenceDataStoreFile.preferencesDataStoreFile(app, name + "-next");
        copy.getParentFile().mkdirs();
        Files.copy(new File(store).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return await((scope, c) -> FlowKt.first(b0.i.b.k.s(app, name + "-next", null, null, 12).getData(), c));
    }

    @Test
    public void settingIsStoredAndReadBackAfterRestart() throws Exception {
        await((scope, c) -> SetUsedOnceActionKt.setUsedOnce(PreferencesKeys.INSTANCE, true, c));
        assertTrue(await((scope, c) -> PreferencesKeys.INSTANCE.readBooleanDefaultFalse(c)));
        assertEquals(true, reopen().get(PreferencesKeys.usedBeforeKey));
    }

    /** Each AdStateStore value is read back from the key its writer uses. */
    @Test
    public void writersAndReadersShareKeys() {
        await((scope, c) -> new SaveClickCountCoroutine(4).run(c));
        await((scope, c) -> new SetConnectStrategyCoroutine(3).run(c));
        await((scope, c) -> new SetEnableNotification2(false).invoke(c));
        await((scope, c) -> new SetUpgradeVersion(77).invoke(c));
        await((scope, c) -> new SaveGiveawayPremiumServersCountInADay2(6).invoke(c));
        assertEquals(4, (int) await((scope, c) -> PreferencesKeys.INSTANCE.getIntegerOrZero(c)));
        assertEquals(3, (int) await((scope, c) -> PreferencesKeys.INSTANCE.getIntegerOrTwo(c)));
        assertEquals(false, await((scope, c) -> PreferencesKeys.INSTANCE.getNullableBooleanVariant(c)));
        assertEquals(77, (int) await((scope, c) -> PreferencesKeys.INSTANCE.getIntegerOrDefaultPort(c)));
        assertEquals(6, (int) await((scope, c) -> PreferencesKeys.INSTANCE.getIntegerOrZeroBackup(c)));

        // the install time AppApplication stores on a first run, read back as AdStateStore's expire time when not cached
        await((scope, c) -> SetInstallTimeAction2Kt.setInstallTime(PreferencesKeys.INSTANCE, 1234L, c));
        AdStateStore.INSTANCE.setExpireTime(-1L);
        assertEquals(1234L, (long) await((scope, c) -> AdStateStore.INSTANCE.getExpireTime(c)));
        // the newest notice id the notice screen saves, read back when new notices arrive (NotificationRepository)
        await((scope, c) -> SaveLatestNotificationIdActionKt.saveLatestNotificationIdAction(9, c));
        assertEquals(9, (int) await((scope, c) -> PreferencesKeys.INSTANCE.getIntegerOrMinusOneAlt(c)));
    }
}
