/*
 * Write block for a preferences edit. create copies the captured JSON string into a new instance
 * bound to the MutablePreferences it receives. invokeSuspend then stores that string under
 * PreferencesKeys.lastMccListKey. invoke performs the same write directly on its first argument,
 * without going through create, and both paths return Unit.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveLastMccList$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveLastMccListBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create. On an instance built directly, prefs is null, and invokeSuspend fails
    // with NullPointerException at the set call.
    public Object prefs;
    public final String json;

    public SaveLastMccListBlock(String json, Continuation<? super SaveLastMccListBlock> completion) {
        // Arity 2 matches Function2, the preferences-and-continuation pair that invoke receives.
        super(2, (Continuation) completion);
        this.json = json;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SaveLastMccListBlock saveLastMccListBlock = new SaveLastMccListBlock(this.json, (Continuation) completion);
        saveLastMccListBlock.prefs = value;
        return (Continuation<Unit>) (Continuation) saveLastMccListBlock;
    }

    @Override
    public Object invoke(Object prefsArg, Object completionArg) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) prefsArg;
        Continuation completion = (Continuation) completionArg;
        String json = this.json;
        // The continuation may be null here; its context is read only when it is present.
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.lastMccListKey;
        // checkNotNullExpressionValue is called on json before the write. invokeSuspend makes the same call, so
        // keep the two in step.
        e0.v.c.j.d(json, "json");
        preferences.set(key, json);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume result goes through CoroutineUtils.throwOnFailure before the preferences are
        // touched.
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.lastMccListKey;
        String json = this.json;
        e0.v.c.j.d(json, "json");
        preferences.set(key, json);
        return Unit.INSTANCE;
    }
}
