package attribution;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The catch step of PreferencesKeys.dataStoreFlow: an IOException while reading the channel data store
 * hands on empty preferences; any other failure is rethrown to the collector.
 */
public final class DataStoreCatchAction implements Function3<FlowCollector<? super Preferences>, Throwable, Continuation<? super Unit>, Object> {

    public DataStoreCatchAction(Continuation<?> completion) {
    }

    @Override
    public Object invoke(FlowCollector<? super Preferences> collector, Throwable failure, Continuation<? super Unit> continuation) {
        if (failure instanceof IOException) {
            // The emit is the last step, so its result (suspended or Unit) is this call's result.
            return collector.emit(PreferencesFactory.createEmpty(), continuation);
        }
        return DataStoreCatchAction.<RuntimeException>rethrow(failure);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> Object rethrow(Throwable failure) throws E {
        throw (E) failure;
    }
}
