package app.datasource;

import app.ads.CoroutineUtils;
import com.miderex.lightsail.location.model.CityWithOneServerVo;

/**
 * Writes the user's chosen city, serialized to JSON with the shared Gson, under
 * userSelectServer2Key. It has no suspension points, so h() and l() do the same write.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUserSelectServer$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveUserSelectServer extends e0.s.q.a.h implements e0.v.b.p {
    public Object L$0;
    public final CityWithOneServerVo city;

    public SaveUserSelectServer(CityWithOneServerVo city, e0.s.g<? super SaveUserSelectServer> continuation) {
        super(2, (e0.s.g) continuation);
        this.city = city;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> continuation) {
        // Each call builds a fresh copy with the same city and stores value in L$0. l() relies on
        // L$0 being set here before it runs.
        SaveUserSelectServer saveUserSelectServer = new SaveUserSelectServer(this.city, (e0.s.g) continuation);
        saveUserSelectServer.L$0 = value;
        return (e0.s.g<e0.o>) (e0.s.g) saveUserSelectServer;
    }

    @Override
    public Object h(Object muta, Object continuation) {
        // Direct call path: the receiver comes in as the first argument rather than from L$0.
        b0.l.c.l.b prefs = (b0.l.c.l.b) muta;
        e0.s.g cont = (e0.s.g) continuation;
        CityWithOneServerVo city = this.city;
        if (cont != null) {
            cont.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        b0.l.c.l.e key = AppSettings.userSelectServer2Key;
        String json = AdStateStore.Companion.getGson().g(city);
        e0.v.c.j.d(json, "MemoryDataProvider.gson.toJson(cityWithOneServerVo)");
        prefs.d(key, json);
        return unit;
    }

    @Override
    public final Object l(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        // If e() was never called, L$0 is still null and prefs.d fails on a null receiver.
        b0.l.c.l.b prefs = (b0.l.c.l.b) this.L$0;
        b0.l.c.l.e key = AppSettings.userSelectServer2Key;
        String json = AdStateStore.Companion.getGson().g(this.city);
        e0.v.c.j.d(json, "MemoryDataProvider.gson.toJson(cityWithOneServerVo)");
        prefs.d(key, json);
        return e0.o.a;
    }
}
