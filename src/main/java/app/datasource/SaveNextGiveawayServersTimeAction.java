/*
 * Edit block for a DataStore preferences update that stores the captured long under
 * PreferencesKeys.nextGiveawayPremiumServersTimeKey; it can run either through invoke, which
 * writes at once, or through create followed by invokeSuspend.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveNextGiveawayPremiumServersTime$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveNextGiveawayServersTimeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ long $value;
    // Holds the MutablePreferences handed to create; invokeSuspend casts and writes to it, so it
    // must be set before that method runs.
    public Object receiver;

    public SaveNextGiveawayServersTimeAction(long value, Continuation completion) {
        super(2, completion);
        this.$value = value;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
        SaveNextGiveawayServersTimeAction saveNextGiveawayServersTimeAction = new SaveNextGiveawayServersTimeAction(this.$value, completion);
        saveNextGiveawayServersTimeAction.receiver = receiver;
        return (Continuation<Unit>) (Continuation) saveNextGiveawayServersTimeAction;
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) receiver;
        Continuation continuation = (Continuation) completion;
        long value = this.$value;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        preferences.set(PreferencesKeys.nextGiveawayPremiumServersTimeKey, new Long(value));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.receiver;
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.nextGiveawayPremiumServersTimeKey;
        // The long is boxed because the key holds Long values; setting it replaces any earlier
        // value for this key.
        Long boxedValue = new Long(this.$value);
        preferences.set(key, boxedValue);
        return Unit.INSTANCE;
    }
}
