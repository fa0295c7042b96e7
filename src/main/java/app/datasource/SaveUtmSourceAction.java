/*
 * DataStore edit block that stores the captured String under
 * PreferencesKeys.installReferrerUtmSourceKey, either directly through invoke or through create
 * followed by invokeSuspend. Both paths write the same key and value, so the choice of path does
 * not change the stored result.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveUtmSource$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveUtmSourceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $value;
    // The MutablePreferences passed to create; invokeSuspend casts it and writes to it, so create
    // must have run first.
    public Object receiver;

    public SaveUtmSourceAction(String value, Continuation completion) {
        super(2, completion);
        this.$value = value;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
        SaveUtmSourceAction saveUtmSourceAction = new SaveUtmSourceAction(this.$value, completion);
        saveUtmSourceAction.receiver = receiver;
        return (Continuation<Unit>) (Continuation) saveUtmSourceAction;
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
        preferences.set(PreferencesKeys.installReferrerUtmSourceKey, value);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.receiver;
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.installReferrerUtmSourceKey;
        // Setting the key overwrites any value stored under it before, so only the latest source
        // is kept.
        String value = this.$value;
        preferences.set(key, value);
        return Unit.INSTANCE;
    }
}
