/*
 * Edit block for the preferences store that records an invitation count. create makes a copy
 * holding the same invitationCount, bound to the given MutablePreferences. invokeSuspend then
 * stores the count, boxed as an Integer, under PreferencesKeys.lastInvitationCountKey. invoke
 * writes the same key and value straight into its first argument.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setLastInvitationCount$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetLastInvitationCountBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled only by create. Calling invokeSuspend on any other instance casts null, and the set
    // call fails with NullPointerException.
    public Object prefs;
    public final int invitationCount;

    public SetLastInvitationCountBlock(int invitationCount, Continuation<? super SetLastInvitationCountBlock> completion) {
        // Two parameters, matching the Function2 signature.
        super(2, (Continuation) completion);
        this.invitationCount = invitationCount;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetLastInvitationCountBlock setLastInvitationCountBlock = new SetLastInvitationCountBlock(this.invitationCount, (Continuation) completion);
        setLastInvitationCountBlock.prefs = value;
        return (Continuation<Unit>) (Continuation) setLastInvitationCountBlock;
    }

    @Override
    public Object invoke(Object prefsArg, Object completionArg) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) prefsArg;
        Continuation completion = (Continuation) completionArg;
        int invitationCount = this.invitationCount;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // Any int is stored unchanged, including zero and negative counts; nothing here checks the
        // range.
        preferences.set(PreferencesKeys.lastInvitationCountKey, new Integer(invitationCount));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume result is checked through CoroutineUtils.throwOnFailure first.
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.lastInvitationCountKey;
        int invitationCount = this.invitationCount;
        preferences.set(key, new Integer(invitationCount));
        return Unit.INSTANCE;
    }
}
