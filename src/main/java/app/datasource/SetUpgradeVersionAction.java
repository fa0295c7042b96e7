/*
 * A suspendable two-argument action that stores a fixed version number under
 * PreferencesKeys.upgradeVersionKey in a mutable preferences object. The number is captured at
 * construction. create copies it into a new instance bound to the given preferences object. invoke
 * calls create and runs invokeSuspend straight away, so the write is done before invoke returns.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUpgradeVersion$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUpgradeVersionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Assigned only in create, and invokeSuspend writes through it, so instances must come from
    // create.
    public androidx.datastore.preferences.core.MutablePreferences preferences;
    // Final and copied by create, so every instance made from this one writes the same version.
    public final int version;

    public SetUpgradeVersionAction(int i, Continuation<? super SetUpgradeVersionAction> gVar) {
        super(2, (Continuation) gVar);
        this.version = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        // A fresh instance per call keeps each preferences object bound to one invocation.
        SetUpgradeVersionAction setUpgradeVersionAction = new SetUpgradeVersionAction(this.version, (Continuation) gVar);
        setUpgradeVersionAction.preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
        return (Continuation<Unit>) (Continuation) setUpgradeVersionAction;
    }

    @Override
    public Object invoke(Object bVarArg, Object gVarArg) {
        androidx.datastore.preferences.core.MutablePreferences bVar = (androidx.datastore.preferences.core.MutablePreferences) bVarArg;
        Continuation<? super Unit> gVar = (Continuation<? super Unit>) gVarArg;
        SetUpgradeVersionAction setUpgradeVersionAction = (SetUpgradeVersionAction) (Continuation) create(bVar, gVar);
        Unit oVar = Unit.INSTANCE;
        // The result of invokeSuspend is ignored: it never suspends and always returns Unit.
        setUpgradeVersionAction.invokeSuspend(oVar);
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The int is boxed for the preferences map, and any earlier version under the key is
        // overwritten.
        this.preferences.set(PreferencesKeys.upgradeVersionKey, new Integer(this.version));
        return Unit.INSTANCE;
    }
}
