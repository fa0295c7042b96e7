package unnamed;

import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;
import com.miderex.lightsail.datasource.MyGsonFactory;
import com.miderex.lightsail.location.model.AllServers;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument function whose result depends on index. 0 returns the custom Gson, 1 builds one
 * with extra adapters, and 2 builds one with fixed settings. Any other index ends in throw null.
 */
public final class GsonFactoryProvider extends Lambda implements Function0 {
    public static final GsonFactoryProvider primaryFactory = new GsonFactoryProvider(0);
    public static final GsonFactoryProvider builderFactory = new GsonFactoryProvider(1);
    public static final GsonFactoryProvider defaultFactory = new GsonFactoryProvider(2);
    public final int index;

    public GsonFactoryProvider(int i) {
        super(0);
        this.index = i;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // Gson's default settings.
                    return new com.google.gson.Gson();
                }
                throw null;
            }
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.registerTypeAdapter(boolean.class, new MyGsonFactory.BooleanTypeAdapter());
            Class<AllServers> serversClass = AllServers.class;
            com.google.gson.Gson gson = MyGsonFactory.Companion.getGson();
            builder.registerTypeAdapter(serversClass, new MyGsonFactory.AllServersTypeAdapter(gson));
            return builder.create();
        }
        return MyGsonFactory.Companion.getCustomGson();
    }
}
