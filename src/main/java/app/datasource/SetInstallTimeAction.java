/*
 * A suspendable two-argument action that stores a fixed install time, as a long, under
 * PreferencesKeys.installTimeKey in a mutable preferences object. The time is captured at
 * construction. create copies it into a new instance bound to the given preferences object. invoke
 * calls create and then runs invokeSuspend at once, so the write finishes before invoke returns.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setInstallTime$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetInstallTimeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Kept as given, with no unit conversion or range check in this class.
    public final long installTime;
    // Assigned only in create, and invokeSuspend writes through it.
    public androidx.datastore.preferences.core.MutablePreferences preferences;

    public SetInstallTimeAction(long j, Continuation<? super SetInstallTimeAction> gVar) {
        super(2, (Continuation) gVar);
        this.installTime = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        // A fresh instance per call keeps each preferences object separate.
        SetInstallTimeAction setInstallTimeAction = new SetInstallTimeAction(this.installTime, (Continuation) gVar);
        setInstallTimeAction.preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
        return (Continuation<Unit>) (Continuation) setInstallTimeAction;
    }

    @Override
    public Object invoke(Object bVarArg, Object gVarArg) {
        androidx.datastore.preferences.core.MutablePreferences bVar = (androidx.datastore.preferences.core.MutablePreferences) bVarArg;
        Continuation<? super Unit> gVar = (Continuation<? super Unit>) gVarArg;
        SetInstallTimeAction setInstallTimeAction = (SetInstallTimeAction) (Continuation) create(bVar, gVar);
        Unit oVar = Unit.INSTANCE;
        // The result of invokeSuspend is dropped: this body never suspends and always yields Unit.
        setInstallTimeAction.invokeSuspend(oVar);
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The primitive is boxed because the preferences map holds objects. An earlier install
        // time under the key is replaced.
        this.preferences.set(PreferencesKeys.installTimeKey, new Long(this.installTime));
        return Unit.INSTANCE;
    }
}
