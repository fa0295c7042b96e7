/*
 * Records a notification switch under PreferencesKeys.enableNotificationKey, as a two-argument
 * suspend lambda whose receiver is cast to MutablePreferences. The boolean is saved as an Integer,
 * 0 or 1, rather than as a Boolean. create binds a fresh lambda with the same flag to its receiver
 * before invokeSuspend writes. invoke writes the same value directly from its receiver.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setEnableNotification$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetEnableNotification extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only in create from the receiver. invokeSuspend calls set on it, so running a lambda
    // that skipped create ends in a NullPointerException.
    public Object preferences;
    public final boolean enabled;

    public SetEnableNotification(boolean enabled, Continuation<? super SetEnableNotification> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
        SetEnableNotification setEnableNotification = new SetEnableNotification(this.enabled, (Continuation) continuation);
        setEnableNotification.preferences = receiver;
        return (Continuation<Unit>) (Continuation) setEnableNotification;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) receiver;
        Continuation completion = (Continuation) continuation;
        boolean enabled = this.enabled;
        Unit unit = Unit.INSTANCE;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        // Uses the same mapping as invokeSuspend: enabled true writes 0 and false writes 1,
        // replacing any earlier value.
        preferences.set(PreferencesKeys.enableNotificationKey, Integer.valueOf(!enabled ? 1 : 0));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.preferences;
        androidx.datastore.preferences.core.Preferences.Key<Integer> key = PreferencesKeys.enableNotificationKey;
        // stored inverted: 1 when notifications are turned off
        int value = !this.enabled ? 1 : 0;
        preferences.set(key, new Integer(value));
        return Unit.INSTANCE;
    }
}
