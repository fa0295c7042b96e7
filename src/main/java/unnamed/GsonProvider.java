/*
 * Produces Gson instances on demand. Kind 0 returns the shared lazyGsonSecondary value from
 * MyGsonFactory. Kind 1 builds a fresh Gson with the app's boolean, server-list and ad type
 * adapters, and kind 2 returns a plain default Gson. Kinds 1 and 2 create a new instance on every
 * invoke, while kind 0 returns the same lazily built one each time.
 */
package unnamed;


import com.miderex.lightsail.datasource.MyGsonFactory;
import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;
import com.miderex.lightsail.location.model.AllServers2;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonProvider extends Lambda implements Function0 {

    public static final GsonProvider PRIMARY = new GsonProvider(0);
    public static final GsonProvider SECONDARY = new GsonProvider(1);
    public static final GsonProvider TERTIARY = new GsonProvider(2);

    public final int kind;

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                Objects.requireNonNull(MyGsonFactory.Companion);
                com.google.gson.Gson gson = MyGsonFactory.lazyGsonSecondary.getValue();
                e0.v.c.j.d(gson, "gson");
                return gson;
            }
            case 1: {
                // Builds a Gson instance with the app's type adapters registered
                com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                // Registering for Boolean.TYPE covers only primitive boolean fields; boxed Boolean
                // fields keep Gson's default handling.
                builder.registerTypeAdapter(Boolean.TYPE, new MyGsonFactory.BooleanTypeAdapter());
                Objects.requireNonNull(MyGsonFactory.Companion);
                Class<AllServers2> serversClass = AllServers2.class;
                Lazy<com.google.gson.Gson> lazyGson = MyGsonFactory.lazyGson;
                // Both nested adapters receive the shared instance from MyGsonFactory.lazyGson
                // rather than the Gson being built here. The second getValue for the ad adapter
                // yields that same lazily initialised instance.
                com.google.gson.Gson serversGson = lazyGson.getValue();
                builder.registerTypeAdapter(serversClass, new MyGsonFactory.AllServersTypeAdapter(serversGson));
                Class<HarbourAdEntity> adClass = HarbourAdEntity.class;
                com.google.gson.Gson adGson = lazyGson.getValue();
                builder.registerTypeAdapter(adClass, new MyGsonFactory.UniversalHarbourAdTypeAdapter(adGson));
                return builder.create();
            }
            case 2:
                return new com.google.gson.Gson();
            default:
                throw null;
        }
    }

    public GsonProvider(int kind) {
        super(0);
        this.kind = kind;
    }
}
