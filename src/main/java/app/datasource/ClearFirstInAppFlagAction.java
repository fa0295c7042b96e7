/*
 * A suspendable two-argument action that writes false under PreferencesKeys.isFirstInAppKey in a
 * mutable preferences object. create binds the preferences object to a new instance. invoke calls
 * create and then runs invokeSuspend on that new instance straight away, so the write is done
 * before invoke returns.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setFirstInApp$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class ClearFirstInAppFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create, and invokeSuspend writes through it. An instance must therefore come
    // from create before invokeSuspend runs.
    public androidx.datastore.preferences.core.MutablePreferences preferences;

    public ClearFirstInAppFlagAction(Continuation<? super ClearFirstInAppFlagAction> gVar) {
        super(2, (Continuation) gVar);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        // A fresh instance per call keeps the bound preferences object from being shared between
        // two invocations.
        ClearFirstInAppFlagAction clearFirstInAppFlagAction = new ClearFirstInAppFlagAction((Continuation) gVar);
        clearFirstInAppFlagAction.preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
        return (Continuation<Unit>) (Continuation) clearFirstInAppFlagAction;
    }

    @Override
    public Object invoke(Object bVarArg, Object gVarArg) {
        androidx.datastore.preferences.core.MutablePreferences bVar = (androidx.datastore.preferences.core.MutablePreferences) bVarArg;
        Continuation<? super Unit> gVar = (Continuation<? super Unit>) gVarArg;
        ClearFirstInAppFlagAction clearFirstInAppFlagAction = (ClearFirstInAppFlagAction) (Continuation) create(bVar, gVar);
        Unit oVar = Unit.INSTANCE;
        // The result of invokeSuspend is dropped: it never suspends and always returns Unit.
        clearFirstInAppFlagAction.invokeSuspend(oVar);
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Running the action again leaves the same false value, so repeats change nothing.
        this.preferences.set(PreferencesKeys.isFirstInAppKey, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
