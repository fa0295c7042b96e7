package app.datasource;

import app.ads.CoroutineUtils;
import com.miderex.lightsail.location.model.CityWithOneServerVo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Writes the user's chosen city, serialized to JSON with the shared Gson, under
 * userSelectServer2Key. It has no suspension points, so invoke() and invokeSuspend() do the same write.
 */
@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$setUserSelectServer$1$1", f = "PreferencesKeys.kt", l = {}, m = "invokeSuspend")
public final class SaveUserSelectServer extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final CityWithOneServerVo city;

    public SaveUserSelectServer(CityWithOneServerVo city, Continuation<? super SaveUserSelectServer> continuation) {
        super(2, (Continuation) continuation);
        this.city = city;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each call builds a fresh copy with the same city and stores value in L$0. invokeSuspend() relies on
        // L$0 being set here before it runs.
        SaveUserSelectServer saveUserSelectServer = new SaveUserSelectServer(this.city, (Continuation) continuation);
        saveUserSelectServer.L$0 = value;
        return (Continuation<Unit>) (Continuation) saveUserSelectServer;
    }

    @Override
    public Object invoke(Object muta, Object continuation) {
        // Direct call path: the receiver comes in as the first argument rather than from L$0.
        androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) muta;
        Continuation cont = (Continuation) continuation;
        CityWithOneServerVo city = this.city;
        if (cont != null) {
            cont.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.userSelectServer2Key;
        String json = AdStateStore.INSTANCE.getGson().toJson(city);
        e0.v.c.j.d(json, "MemoryDataProvider.gson.toJson(cityWithOneServerVo)");
        prefs.set(key, json);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        // If create() was never called, L$0 is still null and prefs.d fails on a null receiver.
        androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) this.L$0;
        androidx.datastore.preferences.core.Preferences.Key key = PreferencesKeys.userSelectServer2Key;
        String json = AdStateStore.INSTANCE.getGson().toJson(this.city);
        e0.v.c.j.d(json, "MemoryDataProvider.gson.toJson(cityWithOneServerVo)");
        prefs.set(key, json);
        return Unit.INSTANCE;
    }
}
