/*
 * DataStore edit block that stamps the current time in epoch milliseconds under
 * PreferencesKeys.rating5StartsBeforeKey. It captures no value; invoke writes to its receiver
 * argument directly, and create followed by invokeSuspend writes to the stored receiver field.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setRated$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetRatedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create and read by invokeSuspend as MutablePreferences; it stays null on the invoke
    // path.
    public Object receiver;

    public SetRatedAction(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
        SetRatedAction setRatedAction = new SetRatedAction(completion);
        setRatedAction.receiver = receiver;
        return (Continuation<Unit>) (Continuation) setRatedAction;
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) receiver;
        Continuation continuation = (Continuation) completion;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.rating5StartsBeforeKey;
        // A Calendar in UTC still returns epoch milliseconds, which do not depend on time zone, so
        // this equals System.currentTimeMillis at that moment.
        long ratedTime = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).getTimeInMillis();
        preferences.set(key, new Long(ratedTime));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.receiver;
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.rating5StartsBeforeKey;
        // The time is read when the edit runs, so repeated calls overwrite the key with the latest
        // moment; for example a second call a minute later stores a value 60000 larger.
        Long boxedTime = new Long(java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).getTimeInMillis());
        preferences.set(key, boxedTime);
        return Unit.INSTANCE;
    }
}
