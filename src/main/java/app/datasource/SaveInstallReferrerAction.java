/*
 * A suspendable two-argument action that stores a fixed referrer string under
 * PreferencesKeys.installReferrerKey in a mutable preferences object. The referrer is captured at
 * construction. create copies it into a new instance bound to the given preferences object. invoke
 * calls create and runs invokeSuspend at once, so the value is written before invoke returns.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setInstallReferrer$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveInstallReferrerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Final and carried over by create, so every instance made from this one writes the same
    // referrer.
    public final String referrer;
    // Assigned only in create, and invokeSuspend writes through it.
    public androidx.datastore.preferences.core.MutablePreferences preferences;

    public SaveInstallReferrerAction(String str, Continuation<? super SaveInstallReferrerAction> gVar) {
        super(2, (Continuation) gVar);
        this.referrer = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        // A fresh instance per call binds each preferences object separately.
        SaveInstallReferrerAction saveInstallReferrerAction = new SaveInstallReferrerAction(this.referrer, (Continuation) gVar);
        saveInstallReferrerAction.preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
        return (Continuation<Unit>) (Continuation) saveInstallReferrerAction;
    }

    @Override
    public Object invoke(Object bVarArg, Object gVarArg) {
        androidx.datastore.preferences.core.MutablePreferences bVar = (androidx.datastore.preferences.core.MutablePreferences) bVarArg;
        Continuation<? super Unit> gVar = (Continuation<? super Unit>) gVarArg;
        SaveInstallReferrerAction saveInstallReferrerAction = (SaveInstallReferrerAction) (Continuation) create(bVar, gVar);
        Unit oVar = Unit.INSTANCE;
        // The result of invokeSuspend is dropped because this body never suspends and always
        // returns Unit.
        saveInstallReferrerAction.invokeSuspend(oVar);
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Replaces any referrer already stored under the key, so a later call overwrites an
        // earlier one.
        this.preferences.set(PreferencesKeys.installReferrerKey, this.referrer);
        return Unit.INSTANCE;
    }
}
