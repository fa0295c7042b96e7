/*
 * A suspendable two-argument action that stores a fixed integer under
 * PreferencesKeys.probabilityKey in a mutable preferences object. The integer is captured at
 * construction. create copies it into a new instance bound to the given preferences object. invoke
 * calls create and runs invokeSuspend immediately, so the value is in place before invoke returns.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUploadProbability$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUploadProbabilityAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stored as given; this class applies no range check, so for example 0, negative values or
    // values above 100 are all written unchanged.
    public final int probability;
    // Assigned only in create, and invokeSuspend writes through it.
    public androidx.datastore.preferences.core.MutablePreferences preferences;

    public SetUploadProbabilityAction(int i, Continuation<? super SetUploadProbabilityAction> gVar) {
        super(2, (Continuation) gVar);
        this.probability = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        // A fresh instance per call keeps each preferences object separate.
        SetUploadProbabilityAction setUploadProbabilityAction = new SetUploadProbabilityAction(this.probability, (Continuation) gVar);
        setUploadProbabilityAction.preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
        return (Continuation<Unit>) (Continuation) setUploadProbabilityAction;
    }

    @Override
    public Object invoke(Object bVarArg, Object gVarArg) {
        androidx.datastore.preferences.core.MutablePreferences bVar = (androidx.datastore.preferences.core.MutablePreferences) bVarArg;
        Continuation<? super Unit> gVar = (Continuation<? super Unit>) gVarArg;
        SetUploadProbabilityAction setUploadProbabilityAction = (SetUploadProbabilityAction) (Continuation) create(bVar, gVar);
        Unit oVar = Unit.INSTANCE;
        // The result of invokeSuspend is dropped because it never suspends and always yields Unit.
        setUploadProbabilityAction.invokeSuspend(oVar);
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Boxed for the preferences map; the last call overwrites earlier values.
        this.preferences.set(PreferencesKeys.probabilityKey, new Integer(this.probability));
        return Unit.INSTANCE;
    }
}
