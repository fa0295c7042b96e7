/*
 * Turns a JSON string back into a list of HarbourAdEntity.AdCreative using the Gson from
 * AdStateStore; AdCreativeListTypeToken supplies the full generic type, which a plain List.class
 * cannot carry after erasure.
 */
package c0.e.b.o.database.converter;

import com.google.gson.Gson;

import app.datasource.AdStateStore;
import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import java.util.List;

public final class AdCreativeListConverter {
    public final Gson gson = AdStateStore.INSTANCE.getGson();

    public final List<HarbourAdEntity.AdCreative> fromJson(String json) {
        return gson.fromJson(json, new AdCreativeListTypeToken().getType());
    }
}
