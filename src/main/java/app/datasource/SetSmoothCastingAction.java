/*
 * Suspending lambda that writes one captured boolean under PreferencesKeys.isSmoothCastingKey into
 * a MutablePreferences. create makes a copy bound to the preferences object and the completion,
 * and invokeSuspend on that copy performs the write; invoke skips the copy and writes straight
 * into the preferences passed to it. Either path returns Unit and leaves the key holding the
 * captured flag, replacing any earlier value.
 */
package app.datasource;

import androidx.datastore.preferences.core.MutablePreferences;
import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setSmoothCasting$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetSmoothCastingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;

    public final boolean field;

    public SetSmoothCastingAction(boolean enabled, Continuation continuation) {
        // The arity of 2 matches the two arguments invoke takes: the preferences and the
        // continuation.
        super(2, continuation);
        this.field = enabled;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object receiver, Continuation completion) {
        SetSmoothCastingAction setSmoothCastingAction = new SetSmoothCastingAction(this.field, completion);
        // The copy needs receiver set here, because invokeSuspend reads the preferences only from
        // this field.
        setSmoothCastingAction.receiver = receiver;
        return (Continuation) setSmoothCastingAction;
    }

    // Runs the body directly on the given preferences without creating a new instance
    @Override
    public final Object invoke(Object preferences, Object continuation) {
        MutablePreferences mutablePreferences = (MutablePreferences) preferences;
        Continuation completion = (Continuation) continuation;
        boolean enabled = this.field;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        mutablePreferences.set(PreferencesKeys.isSmoothCastingKey, enabled);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Relies on create having assigned receiver; with receiver still null the set call below
        // would fail.
        CoroutineUtils.throwOnFailure(result);
        ((MutablePreferences) this.receiver).set(PreferencesKeys.isSmoothCastingKey, this.field);
        return Unit.INSTANCE;
    }
}
