/*
 * Supplies a Gson instance, chosen by a fixed index, when invoked as a Kotlin function with no
 * arguments. Index 0 returns MyGsonFactory's custom Gson. Index 1 registers a boolean adapter and
 * an AllServers adapter on a fresh GsonBuilder, then assembles the Gson from that builder's
 * fields. Index 2 builds a Gson straight from constant settings with three empty lists. Indexes 1
 * and 2 construct a new Gson on every call, and the three static instances cover the three handled
 * indexes.
 */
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

public final class GsonFactoryProvider extends Lambda implements Function0 {
    public static final GsonFactoryProvider primaryFactory = new GsonFactoryProvider(0);
    public static final GsonFactoryProvider builderFactory = new GsonFactoryProvider(1);
    public static final GsonFactoryProvider defaultFactory = new GsonFactoryProvider(2);
    /**
     * Set once in the constructor; any value other than 0, 1 or 2 makes invoke end at throw null,
     * which raises a NullPointerException.
     */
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
                    return new com.google.gson.Gson(Excluder.k, com.google.gson.FieldNamingPolicy.IDENTITY, Collections.emptyMap(), false, false, false, true,
                            false, false, false, com.google.gson.LongSerializationPolicy.DEFAULT, null, 2, 2, Collections.emptyList(),
                            Collections.emptyList(), Collections.emptyList());
                }
                // Reached only for an index outside 0 to 2.
                throw null;
            }
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.a(boolean.class, new MyGsonFactory.BooleanTypeAdapter());
            Class<AllServers> serversClass = AllServers.class;
            // The AllServers adapter gets its own Gson from MyGsonFactory rather than the one
            // being built here.
            com.google.gson.Gson gson = MyGsonFactory.Companion.getGson();
            builder.a(serversClass, new MyGsonFactory.AllServersTypeAdapter(gson));
            int factoryCount = builder.e.size();
            // Reserves room for both builder lists plus exactly three more entries, matching the
            // three date factories that may be appended below; for example, 2 and 1 entries give a
            // capacity of 6.
            int capacity = builder.f_2.size() + factoryCount + 3;
            List factories = new ArrayList<>(capacity);
            factories.addAll(builder.e);
            // Both lists are copied in reverse before use; the builder's own lists are left in
            // their original order, because the second list is reversed in a new ArrayList.
            Collections.reverse(factories);
            List hierarchyFactories = builder.f_2;
            ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
            Collections.reverse(reversedHierarchy);
            factories.addAll(reversedHierarchy);
            String datePattern = builder.h;
            int dateStyle = builder.i;
            int timeStyle = builder.j_2;
            // Date adapters are added only for a pattern or for two non-default styles.
            dates: {
                w0.e.d.a dateAdapter;
                w0.e.d.a sqlDateAdapter;
                w0.e.d.a timestampAdapter;
                // A pattern made only of spaces counts as absent, so "  " falls through to the
                // style branch.
                if (datePattern != null && !"".equals(datePattern.trim())) {
                    dateAdapter = new w0.e.d.a(Date.class, datePattern);
                    timestampAdapter = new w0.e.d.a(Timestamp.class, datePattern);
                    sqlDateAdapter = new w0.e.d.a(java.sql.Date.class, datePattern);
                } else {
                    // Example: styles 2 and 3 leave the block without adding any date factory,
                    // while styles 1 and 3 add all three.
                    if (dateStyle == 2 || timeStyle == 2) {
                        break dates;
                    }
                    dateAdapter = new w0.e.d.a(Date.class, dateStyle, timeStyle);
                    timestampAdapter = new w0.e.d.a(Timestamp.class, dateStyle, timeStyle);
                    sqlDateAdapter = new w0.e.d.a(java.sql.Date.class, dateStyle, timeStyle);
                }
                factories.add(TypeAdapters.a(Date.class, dateAdapter));
                factories.add(TypeAdapters.a(Timestamp.class, timestampAdapter));
                factories.add(TypeAdapters.a(java.sql.Date.class, sqlDateAdapter));
            }
            // The builder's own fields are passed alongside the assembled list, so the adapters
            // registered above reach the Gson through both.
            return new com.google.gson.Gson(builder.a, builder.c, builder.d, builder.g, builder.k, builder.o, builder.m, builder.n,
                    builder.p, builder.l, builder.b, builder.h, builder.i, builder.j_2, builder.e, builder.f_2, factories);
        }
        return MyGsonFactory.Companion.getCustomGson();
    }
}
