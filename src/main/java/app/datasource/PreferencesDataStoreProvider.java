/*
 * Zero-argument function object shared through INSTANCE. Its invoke reads the context from
 * AdStateStore.INSTANCE and assembles a store name and a list of two SharedPreferencesMigration
 * objects. It then passes them to b0.i.b.k.s.
 */
package app.datasource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

// Builds the preferences data store, migrating the old shared preferences files into it.
public final class PreferencesDataStoreProvider extends Lambda<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> implements Function0<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> {
    public static final PreferencesDataStoreProvider INSTANCE = new PreferencesDataStoreProvider();

    public PreferencesDataStoreProvider() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    @Override
    public androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> invoke() {
        // Each call builds a new migration list. The first migration uses the value built from the
        // package name and "_preferences", and the second uses "channel_preferences". getContext
        // is called again for every argument instead of being cached.
        return b0.i.b.k.s(AdStateStore.INSTANCE.getContext(), e0.v.c.j.j(AdStateStore.INSTANCE.getContext().getPackageName(), "data_store_preferences"), CollectionsKt.listOf(new androidx.datastore.migrations.SharedPreferencesMigration[]{b0.i.b.k.a(AdStateStore.INSTANCE.getContext(), e0.v.c.j.j(AdStateStore.INSTANCE.getContext().getPackageName(), "_preferences"), null, false, 12), b0.i.b.k.a(AdStateStore.INSTANCE.getContext(), "channel_preferences", null, false, 12)}), null, 10);
    }
}
