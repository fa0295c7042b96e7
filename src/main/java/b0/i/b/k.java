package b0.i.b;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.migrations.SharedPreferencesMigration;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.SharedPreferencesMigrationKt;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

// Adapts the merged *Kt facades of lifecycle-ktx, fragment-ktx and datastore-preferences (ViewModelKt,
// FragmentViewModelLazyKt, CoroutineLiveDataKt, PreferencesKeys, SharedPreferencesMigrationKt, PreferenceDataStoreFactory).
public final class k {

    private k() {
    }

    /** ViewModel.viewModelScope. */
    public static CoroutineScope J(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Fragment.createViewModelLazy(viewModelClass, storeProducer, factoryProducer). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Lazy y(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer) {
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer);
    }

    /** stringPreferencesKey(name). */
    public static Preferences.Key<String> i0(String name) {
        return PreferencesKeys.stringKey(name);
    }

    /** liveData(context, timeoutInMs, block); bit 2 of mask: the default timeout. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static LiveData N(CoroutineContext context, long timeoutInMs, Function2 block, int mask) {
        if ((mask & 2) != 0) {
            timeoutInMs = CoroutineLiveDataKt.DEFAULT_TIMEOUT;
        }
        return CoroutineLiveDataKt.liveData(context, timeoutInMs, block);
    }

    /** Context.createDataStore(name, migrations, scope) of datastore-preferences 1.0.0-alpha; mask bits 4/8: default migrations/scope. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static DataStore<Preferences> s(Context context, String name, List migrations, CoroutineScope scope, int mask) {
        if ((mask & 4) != 0 || migrations == null) {
            migrations = Collections.emptyList();
        }
        if ((mask & 8) != 0 || scope == null) {
            scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        }
        Context appContext = context.getApplicationContext();
        return PreferenceDataStoreFactory.INSTANCE.create(null, migrations, scope,
                () -> PreferenceDataStoreFile.preferencesDataStoreFile(appContext, name));
    }

    /** SharedPreferencesMigration(context, name, keysToMigrate); bit 4 of mask: migrate all keys. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static SharedPreferencesMigration<Preferences> a(Context context, String name, Set keysToMigrate, boolean deleteEmptyPreferences, int mask) {
        if ((mask & 4) != 0 || keysToMigrate == null) {
            return SharedPreferencesMigrationKt.SharedPreferencesMigration(context, name);
        }
        return SharedPreferencesMigrationKt.SharedPreferencesMigration(context, name, keysToMigrate);
    }
}
