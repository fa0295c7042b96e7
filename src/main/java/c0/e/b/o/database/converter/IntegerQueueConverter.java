/*
 * Reads JSON into a ConcurrentLinkedQueue<Integer>, the type HarbourAdEntity.getCreativeIds
 * returns; the Gson instance comes from AdStateStore and the target type from
 * IntegerQueueTypeToken.
 */
package c0.e.b.o.database.converter;

import com.google.gson.Gson;

import app.datasource.AdStateStore;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class IntegerQueueConverter {
    public final Gson gson = AdStateStore.INSTANCE.getGson();

    public final ConcurrentLinkedQueue<Integer> fromJson(String json) {
        return gson.fromJson(json, new IntegerQueueTypeToken().getType());
    }
}
