/*
 * Static initialisation wires up the preference flows in a fixed order: the singleton is created,
 * the data store is bound lazily through ChannelDataStoreProvider and then forced at once to get
 * its data flow, that flow is wrapped with a DataStoreCatchAction by f0.a.f3.g, the four string
 * keys are made, and uuidFlow is derived from the wrapped flow. As a CoroutineScope the object
 * runs its coroutines on the shared single-thread dispatcher.
 */
package attribution;

import kotlinx.coroutines.NonCancellable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/** Keys and flows of the channel data store preferences. */
public final class PreferencesKeys implements CoroutineScope {

    @Override
    public CoroutineContext getCoroutineContext() {
        // Adding NonCancellable means coroutines launched in this scope have no cancellable parent
        // job, so they are not cancelled through the scope.
        return AttributionState.dispatcher.plus(NonCancellable.INSTANCE);
    }

    static {
        PreferencesKeys keys = new PreferencesKeys();
        instance = keys;
        dataStoreDelegate = LazyKt.lazy(ChannelDataStoreProvider.INSTANCE);
        // getValue forces the lazy right away, so AttributionState.context must be set before
        // PreferencesKeys is first used, or the provider is handed null.
        Flow data = ((androidx.datastore.core.DataStore) PreferencesKeys.dataStoreDelegate.getValue()).getData();
        DataStoreCatchAction catchAction = new DataStoreCatchAction(null);
        dataStoreFlow = new f0.a.f3.g(data, catchAction);
        uuidKey = b0.i.b.k.i0("uuid");
        channelKey = b0.i.b.k.i0("channel");
        subChannelKey = b0.i.b.k.i0("subchannel");
        installReferrerKey = b0.i.b.k.i0("installReferrer");
        // uuidFlow is built on the wrapped dataStoreFlow, not on the raw data flow.
        uuidFlow = new UuidFlow(PreferencesKeys.dataStoreFlow);
    }



    public static final PreferencesKeys instance;
    public static final Lazy dataStoreDelegate;
    public static final Flow<androidx.datastore.preferences.core.Preferences> dataStoreFlow;
    public static final androidx.datastore.preferences.core.Preferences.Key<String> uuidKey;
    public static final androidx.datastore.preferences.core.Preferences.Key<String> channelKey;
    public static final androidx.datastore.preferences.core.Preferences.Key<String> subChannelKey;
    public static final androidx.datastore.preferences.core.Preferences.Key<String> installReferrerKey;
    public static final Flow<String> uuidFlow;
}
