/*
 * Suspend block that writes into DataStore MutablePreferences. It writes the Gson JSON of the
 * captured AllServers2 under allServers2Key, then the current time in epoch milliseconds under
 * cacheAllServersUpdateTime2Key. create builds a fresh copy that keeps the preferences in L$0 for
 * invokeSuspend to write into. invoke performs the same two writes directly on its first argument.
 * On either path the JSON is written before the timestamp into the same preferences object.
 */
package app.datasource;

import app.ads.CoroutineUtils;


import com.miderex.lightsail.location.model.AllServers2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import e0.v.c.j;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveAllServers2$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveAllServersBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    // The MutablePreferences handed to create; invokeSuspend casts and writes to it.
    public Object L$0;
    public final AllServers2 $servers;

    public SaveAllServersBlock(AllServers2 allServers2, Continuation<? super SaveAllServersBlock> completion) {
        super(2, (Continuation) completion);
        this.$servers = allServers2;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance is made per call, so the captured servers are shared but each run gets
        // its own preferences object in L$0.
        SaveAllServersBlock saveAllServersBlock = new SaveAllServersBlock(this.$servers, (Continuation) completion);
        saveAllServersBlock.L$0 = value;
        return (Continuation<Unit>) (Continuation) saveAllServersBlock;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // The first argument must be MutablePreferences, or the cast throws ClassCastException
        // before anything is written.
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) first;
        Continuation completion = (Continuation) second;
        AllServers2 allServers2 = this.$servers;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        androidx.datastore.preferences.core.Preferences.Key serversKey = PreferencesKeys.allServers2Key;
        String json = AdStateStore.INSTANCE.getGson().toJson(allServers2);
        j.d(json, "MemoryDataProvider.gson.toJson(allServers2)");
        preferences.set(serversKey, json);
        androidx.datastore.preferences.core.Preferences.Key updateTimeKey = PreferencesKeys.cacheAllServersUpdateTime2Key;
        // Epoch milliseconds are the same in any time zone, so the UTC calendar only fixes which
        // zone the Calendar uses and does not change the stored number.
        long updateTime = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).getTimeInMillis();
        preferences.set(updateTimeKey, new Long(updateTime));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.L$0;
        androidx.datastore.preferences.core.Preferences.Key serversKey = PreferencesKeys.allServers2Key;
        String json = AdStateStore.INSTANCE.getGson().toJson(this.$servers);
        j.d(json, "MemoryDataProvider.gson.toJson(allServers2)");
        preferences.set(serversKey, json);
        androidx.datastore.preferences.core.Preferences.Key updateTimeKey = PreferencesKeys.cacheAllServersUpdateTime2Key;
        long updateTime = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).getTimeInMillis();
        preferences.set(updateTimeKey, new Long(updateTime));
        return Unit.INSTANCE;
    }
}
