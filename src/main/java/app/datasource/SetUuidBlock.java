/*
 * Suspend block that stores the captured uuid string under uuidKey in DataStore
 * MutablePreferences, replacing any earlier value. create builds a fresh instance holding the
 * preferences in L$0 for invokeSuspend to write into. invoke writes the same string straight into
 * its first argument.
 */
package app.datasource;

import app.ads.CoroutineUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUUid$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUuidBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $uuid;

    public SetUuidBlock(String uuid, Continuation<? super SetUuidBlock> completion) {
        super(2, (Continuation) completion);
        this.$uuid = uuid;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per run keeps each run's preferences separate while sharing the captured
        // uuid.
        SetUuidBlock setUuidBlock = new SetUuidBlock(this.$uuid, (Continuation) completion);
        setUuidBlock.L$0 = value;
        return (Continuation<Unit>) (Continuation) setUuidBlock;
    }

    @Override
    public Object invoke(Object first, Object second) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) first;
        Continuation completion = (Continuation) second;
        String uuid = this.$uuid;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // The first argument must be MutablePreferences, or the cast throws before the write.
        preferences.set(PreferencesKeys.uuidKey, uuid);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Writes the uuid into the preferences that create saved in L$0.
        CoroutineUtils.throwOnFailure(result);
        ((androidx.datastore.preferences.core.MutablePreferences) this.L$0).set(PreferencesKeys.uuidKey, this.$uuid);
        return Unit.INSTANCE;
    }
}
