/*
 * A suspendable two-argument action that stores a fixed sub-channel string under
 * PreferencesKeys.subchannelKey in a mutable preferences object. The string is captured at
 * construction. create passes it to a new instance bound to the given preferences object. invoke
 * calls create and runs invokeSuspend immediately, so the value is in place before invoke returns.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveInstallSubChannel$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveInstallSubChannelAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Final and carried over by create, so every instance made from this one writes the same
    // value.
    public final String subChannel;
    // Assigned only in create, and invokeSuspend writes through it.
    public androidx.datastore.preferences.core.MutablePreferences preferences;

    public SaveInstallSubChannelAction(String str, Continuation<? super SaveInstallSubChannelAction> gVar) {
        super(2, (Continuation) gVar);
        this.subChannel = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        // A fresh instance per call keeps each preferences object bound to its own invocation.
        SaveInstallSubChannelAction saveInstallSubChannelAction = new SaveInstallSubChannelAction(this.subChannel, (Continuation) gVar);
        saveInstallSubChannelAction.preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
        return (Continuation<Unit>) (Continuation) saveInstallSubChannelAction;
    }

    @Override
    public Object invoke(Object bVarArg, Object gVarArg) {
        androidx.datastore.preferences.core.MutablePreferences bVar = (androidx.datastore.preferences.core.MutablePreferences) bVarArg;
        Continuation<? super Unit> gVar = (Continuation<? super Unit>) gVarArg;
        SaveInstallSubChannelAction saveInstallSubChannelAction = (SaveInstallSubChannelAction) (Continuation) create(bVar, gVar);
        Unit oVar = Unit.INSTANCE;
        // The result of invokeSuspend is ignored because this body never suspends and always
        // returns Unit.
        saveInstallSubChannelAction.invokeSuspend(oVar);
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Overwrites any earlier sub-channel stored under the key, so the most recent call decides
        // the value.
        this.preferences.set(PreferencesKeys.subchannelKey, this.subChannel);
        return Unit.INSTANCE;
    }
}
