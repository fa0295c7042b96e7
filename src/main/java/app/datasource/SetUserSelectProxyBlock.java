/*
 * Preferences edit block that saves a Proxy as JSON under PreferencesKeys.userSelectProxyKey.
 * create copies the proxy reference into a new instance bound to the given MutablePreferences.
 * invokeSuspend serializes the proxy with the Gson instance from AdStateStore.INSTANCE and stores
 * the text. invoke does the same on its first argument.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import com.miderex.core.model.Proxy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUserSelectProxy$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SetUserSelectProxyBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only in create. Without it, invokeSuspend casts null and the set call throws
    // NullPointerException.
    public Object prefs;
    public final Proxy proxy;

    public SetUserSelectProxyBlock(Proxy proxy, Continuation<? super SetUserSelectProxyBlock> completion) {
        super(2, (Continuation) completion);
        this.proxy = proxy;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetUserSelectProxyBlock setUserSelectProxyBlock = new SetUserSelectProxyBlock(this.proxy, (Continuation) completion);
        setUserSelectProxyBlock.prefs = value;
        return (Continuation<Unit>) (Continuation) setUserSelectProxyBlock;
    }

    @Override
    public Object invoke(Object prefsArg, Object completionArg) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) prefsArg;
        Continuation completion = (Continuation) completionArg;
        Proxy proxy = this.proxy;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.userSelectProxyKey;
        // Serialization happens when the block runs, so the proxy's state at that moment is what
        // gets stored. Gson writes a null proxy as the text null.
        String json = AdStateStore.INSTANCE.getGson().toJson(proxy);
        e0.v.c.j.d(json, "MemoryDataProvider.gson.toJson(proxy)");
        preferences.set(key, json);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.userSelectProxyKey;
        // Same conversion as in invoke, so changing the serialization in one place needs the same
        // change in the other.
        String json = AdStateStore.INSTANCE.getGson().toJson(this.proxy);
        e0.v.c.j.d(json, "MemoryDataProvider.gson.toJson(proxy)");
        preferences.set(key, json);
        return Unit.INSTANCE;
    }
}
