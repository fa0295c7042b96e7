/*
 * Suspend block that stores the captured count under connectCountKey in DataStore
 * MutablePreferences. create copies the count into a fresh instance holding the preferences in
 * L$0, and invokeSuspend writes there. invoke writes the same value directly into its first
 * argument.
 */
package app.datasource;

import app.ads.CoroutineUtils;


import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setConnectCount$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetConnectCountBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    // The value written to connectCountKey; it overwrites the stored count rather than adding to
    // it.
    public final int $count;

    public SetConnectCountBlock(int count, Continuation<? super SetConnectCountBlock> completion) {
        super(2, (Continuation) completion);
        this.$count = count;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each run gets its own instance holding the same count and the preferences it was created
        // for.
        SetConnectCountBlock setConnectCountBlock = new SetConnectCountBlock(this.$count, (Continuation) completion);
        setConnectCountBlock.L$0 = value;
        return (Continuation<Unit>) (Continuation) setConnectCountBlock;
    }

    @Override
    public Object invoke(Object first, Object second) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) first;
        Continuation completion = (Continuation) second;
        int count = this.$count;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // With count 3 the key holds 3 afterwards, whatever it held before; zero and negative
        // values are written as they are.
        preferences.set(PreferencesKeys.connectCountKey, Integer.valueOf(count));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.L$0;
        androidx.datastore.preferences.core.Preferences.Key countKey = PreferencesKeys.connectCountKey;
        int count = this.$count;
        // Same write as invoke, into the preferences that create saved in L$0.
        preferences.set(countKey, new Integer(count));
        return Unit.INSTANCE;
    }
}
