/*
 * Preferences edit block that stores an app version code. create copies appVersion into a new
 * instance bound to the MutablePreferences it receives. invokeSuspend writes it, boxed as an
 * Integer, under PreferencesKeys.lastAppVersionCodeKey. invoke does the same write directly on its
 * first argument, so the two must stay in step.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setLastAppVersion$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetLastAppVersionBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // Assigned only in create. If invokeSuspend runs on an instance not made there, the cast
    // yields null and set throws NullPointerException.
    public Object prefs;
    public final int appVersion;

    public SetLastAppVersionBlock(int appVersion, Continuation<? super SetLastAppVersionBlock> completion) {
        // Arity 2 matches the two arguments of Function2.
        super(2, (Continuation) completion);
        this.appVersion = appVersion;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetLastAppVersionBlock setLastAppVersionBlock = new SetLastAppVersionBlock(this.appVersion, (Continuation) completion);
        setLastAppVersionBlock.prefs = value;
        return (Continuation<Unit>) (Continuation) setLastAppVersionBlock;
    }

    @Override
    public Object invoke(Object prefsArg, Object completionArg) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) prefsArg;
        Continuation completion = (Continuation) completionArg;
        int appVersion = this.appVersion;
        // completion may be null; its context is read only when it is present.
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        preferences.set(PreferencesKeys.lastAppVersionCodeKey, new Integer(appVersion));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume result is passed to CoroutineUtils.throwOnFailure before the write.
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.lastAppVersionCodeKey;
        int appVersion = this.appVersion;
        preferences.set(key, new Integer(appVersion));
        return Unit.INSTANCE;
    }
}
