/*
 * DataStore edit block that saves the captured String under PreferencesKeys.currentLanguageKey.
 * invoke writes at once to its receiver argument, while create stores the receiver in a field for
 * invokeSuspend; either way the same key receives the same value.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setPreferLanguage$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetPreferLanguageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $value;
    // Filled in by create and read by invokeSuspend, which casts it to MutablePreferences; it is
    // null until create runs.
    public Object receiver;

    public SetPreferLanguageAction(String value, Continuation completion) {
        super(2, completion);
        this.$value = value;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
        SetPreferLanguageAction setPreferLanguageAction = new SetPreferLanguageAction(this.$value, completion);
        setPreferLanguageAction.receiver = receiver;
        return (Continuation<Unit>) (Continuation) setPreferLanguageAction;
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) receiver;
        Continuation continuation = (Continuation) completion;
        String value = this.$value;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        preferences.set(PreferencesKeys.currentLanguageKey, value);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.receiver;
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.currentLanguageKey;
        String value = this.$value;
        // The new language replaces whatever was stored under the key before, so one call fully
        // determines the saved value.
        preferences.set(key, value);
        return Unit.INSTANCE;
    }
}
