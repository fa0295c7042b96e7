/*
 * Saves a captured int under PreferencesKeys.currentConnectStrategyKey, as a two-argument suspend
 * lambda whose receiver is cast to MutablePreferences. create makes a new lambda with the same
 * strategy and keeps the receiver in preferences for invokeSuspend to write into. invoke does the
 * same write from its receiver directly, without a copy. Any int is accepted as it is, with no
 * range or value check.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setConnectStrategy$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetConnectStrategy extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by e to the receiver. l casts this field to androidx.datastore.preferences.core.MutablePreferences, so on a copy that never
    // went through e, l fails with a NullPointerException.
    public Object preferences;
    // Written unchanged under the key, fixed at construction and handed on by create.
    public final int strategy;

    public SetConnectStrategy(int strategy, Continuation<? super SetConnectStrategy> continuation) {
        super(2, (Continuation) continuation);
        this.strategy = strategy;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        // A fresh lambda per start keeps the receiver of one run separate from the others.
        SetConnectStrategy setConnectStrategy = new SetConnectStrategy(this.strategy, (Continuation) continuation);
        setConnectStrategy.preferences = receiver;
        return (Continuation<Unit>) (Continuation) setConnectStrategy;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) receiver;
        Continuation completion = (Continuation) continuation;
        int strategy = this.strategy;
        Unit unit = Unit.INSTANCE;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        // set overwrites the stored value, so for a strategy of 2 the key holds 2 afterwards
        // regardless of its previous contents.
        preferences.set(PreferencesKeys.currentConnectStrategyKey, Integer.valueOf(strategy));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.preferences;
        androidx.datastore.preferences.core.Preferences.Key<Integer> key = PreferencesKeys.currentConnectStrategyKey;
        int strategy = this.strategy;
        preferences.set(key, new Integer(strategy));
        return Unit.INSTANCE;
    }
}
