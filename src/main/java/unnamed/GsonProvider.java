package unnamed;

import c0.d.e.j0_2;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.internal.bind.TypeAdapters$32;
import com.miderex.lightsail.datasource.MyGsonFactory;
import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;
import com.miderex.lightsail.location.model.AllServers2;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Kind 0 reads its instance through lazyGsonSecondary. Kind 1 builds a new instance on each call,
 * and kind 2 creates a default one.
 */
public final class GsonProvider extends e0.v.c.k implements e0.v.b.a {

    public static final GsonProvider PRIMARY = new GsonProvider(0);
    public static final GsonProvider SECONDARY = new GsonProvider(1);
    public static final GsonProvider TERTIARY = new GsonProvider(2);

    public final int kind;

    @Override
    public final Object b() {
        switch(kind) {
            case 0: {
                Objects.requireNonNull(MyGsonFactory.Companion);
                c0.d.e.r gson = MyGsonFactory.lazyGsonSecondary.getValue();
                e0.v.c.j.d(gson, "gson");
                return gson;
            }
            case 1: {
                // Builds a Gson instance with the app's type adapters registered
                c0.d.e.s builder = new c0.d.e.s();
                builder.a(Boolean.TYPE, new MyGsonFactory.BooleanTypeAdapter());
                Objects.requireNonNull(MyGsonFactory.Companion);
                Class<AllServers2> serversClass = AllServers2.class;
                e0.e<c0.d.e.r> lazyGson = MyGsonFactory.lazyGson;
                c0.d.e.r serversGson = lazyGson.getValue();
                // Both custom adapters are given the instance from lazyGson, not from
                // lazyGsonSecondary.
                builder.a(serversClass, new MyGsonFactory.AllServersTypeAdapter(serversGson));
                Class<HarbourAdEntity> adClass = HarbourAdEntity.class;
                c0.d.e.r adGson = lazyGson.getValue();
                builder.a(adClass, new MyGsonFactory.UniversalHarbourAdTypeAdapter(adGson));
                int size = builder.e.size();
                // The three extra slots hold the date adapters added below. For example, 3
                // registered factories and 0 hierarchy factories give a capacity of 6.
                int capacity = builder.f.size() + size + 3;
                ArrayList factories = new ArrayList<>(capacity);
                factories.addAll(builder.e);
                // Reversing the list puts the latest registration first, so it wins over earlier
                // ones for the same type. Hierarchy factories are also reversed and go after all
                // plain ones.
                Collections.reverse(factories);
                List hierarchyFactories = builder.f;
                ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchy);
                factories.addAll(reversedHierarchy);
                int dateStyle = builder.g;
                int timeStyle = builder.h;
                // The date, timestamp and SQL date adapters are added only when neither style
                // equals 2. Otherwise the list holds just the registered factories.
                if (dateStyle != 2 && timeStyle != 2) {
                    c0.d.e.a dateAdapter = new c0.d.e.a(Date.class, dateStyle, timeStyle);
                    c0.d.e.a timestampAdapter = new c0.d.e.a(Timestamp.class, dateStyle, timeStyle);
                    c0.d.e.a sqlDateAdapter = new c0.d.e.a(java.sql.Date.class, dateStyle, timeStyle);
                    j0_2<Class> classAdapter = TypeAdapters.a;
                    factories.add(new TypeAdapters$32(Date.class, dateAdapter));
                    factories.add(new TypeAdapters$32(Timestamp.class, timestampAdapter));
                    factories.add(new TypeAdapters$32(java.sql.Date.class, sqlDateAdapter));
                }
                return new c0.d.e.r(builder.a_3, builder.c, builder.d, false, false, false, builder.i, false, false, false,
                        builder.b, null, builder.g, builder.h, builder.e, builder.f, factories);
            }
            case 2:
                return new c0.d.e.r();
            default:
                throw null;
        }
    }

    public GsonProvider(int kind) {
        super(0);
        this.kind = kind;
    }
}
