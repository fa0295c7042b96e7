package app.datasource;

import app.ads.CoroutineUtils;

import c0.a.b.a.a;

import com.miderex.lightsail.location.model.AllServers2;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;
import e0.v.c.j;

/**
 * Writes the server list as JSON and then the update time into the same preferences object; h and
 * l perform the same writes.
 */
@e(c = "com.miderex.lightsail.datasource.PreferencesKeys$saveAllServers2$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveAllServersBlock extends h implements p {
    public Object L$0;
    public final AllServers2 $servers;

    public SaveAllServersBlock(AllServers2 allServers2, g<? super SaveAllServersBlock> completion) {
        super(2, (g) completion);
        this.$servers = allServers2;
    }

    @Override
    public final g<o> e(Object value, g<?> completion) {
        // Each run gets a fresh block with the same servers; the preferences receiver goes into
        // L$0, where l reads it.
        SaveAllServersBlock saveAllServersBlock = new SaveAllServersBlock(this.$servers, (g) completion);
        saveAllServersBlock.L$0 = value;
        return (g<o>) (g) saveAllServersBlock;
    }

    @Override
    public Object h(Object first, Object second) {
        b0.l.c.l.b preferences = (b0.l.c.l.b) first;
        g completion = (g) second;
        AllServers2 allServers2 = this.$servers;
        if (completion != null) {
            completion.getContext();
        }
        o unit = o.a;
        CoroutineUtils.throwOnFailure(unit);
        b0.l.c.l.e serversKey = PreferencesKeys.allServers2Key;
        String json = MemoryDataProvider.INSTANCE.getGson().g(allServers2);
        j.d(json, "MemoryDataProvider.gson.toJson(allServers2)");
        preferences.d(serversKey, json);
        b0.l.c.l.e updateTimeKey = PreferencesKeys.cacheAllServersUpdateTime2Key;
        long updateTime = a.G("UTC");
        preferences.d(updateTimeKey, new Long(updateTime));
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        b0.l.c.l.b preferences = (b0.l.c.l.b) this.L$0;
        b0.l.c.l.e serversKey = PreferencesKeys.allServers2Key;
        String json = MemoryDataProvider.INSTANCE.getGson().g(this.$servers);
        j.d(json, "MemoryDataProvider.gson.toJson(allServers2)");
        preferences.d(serversKey, json);
        // The timestamp follows the JSON in the same pass, so both keys are rewritten on every
        // save.
        b0.l.c.l.e updateTimeKey = PreferencesKeys.cacheAllServersUpdateTime2Key;
        long updateTime = a.G("UTC");
        preferences.d(updateTimeKey, new Long(updateTime));
        return o.a;
    }
}
