/*
 * A suspendable two-argument action that stores a fixed channel string under
 * PreferencesKeys.channelKey in a mutable preferences object. The channel is captured at
 * construction. create copies it into a new instance bound to the given preferences object. invoke
 * calls create and runs invokeSuspend straight away, so the write is finished before invoke
 * returns.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveInstallChannel$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveInstallChannelAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Final and copied by create, so every instance made from this one writes the same channel.
    public final String channel;
    // Assigned only in create, and invokeSuspend writes through it, so instances must come from
    // create.
    public androidx.datastore.preferences.core.MutablePreferences preferences;

    public SaveInstallChannelAction(String str, Continuation<? super SaveInstallChannelAction> gVar) {
        super(2, (Continuation) gVar);
        this.channel = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        // A fresh instance per call keeps a bound preferences object from leaking into another
        // invocation.
        SaveInstallChannelAction saveInstallChannelAction = new SaveInstallChannelAction(this.channel, (Continuation) gVar);
        saveInstallChannelAction.preferences = (androidx.datastore.preferences.core.MutablePreferences) obj;
        return (Continuation<Unit>) (Continuation) saveInstallChannelAction;
    }

    @Override
    public Object invoke(Object bVarArg, Object gVarArg) {
        androidx.datastore.preferences.core.MutablePreferences bVar = (androidx.datastore.preferences.core.MutablePreferences) bVarArg;
        Continuation<? super Unit> gVar = (Continuation<? super Unit>) gVarArg;
        SaveInstallChannelAction saveInstallChannelAction = (SaveInstallChannelAction) (Continuation) create(bVar, gVar);
        Unit oVar = Unit.INSTANCE;
        // The result of invokeSuspend is ignored: it never suspends and always yields Unit.
        saveInstallChannelAction.invokeSuspend(oVar);
        return oVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Overwrites any earlier channel, so the last call wins.
        this.preferences.set(PreferencesKeys.channelKey, this.channel);
        return Unit.INSTANCE;
    }
}
