package c0.e.b.o.database.converter;

import com.google.gson.Gson;

import app.datasource.AdStateStore;

public final class AdCreativeListConverter {
    /**
     * Reuses the mapper from AdStateStore rather than building one per converter.
     */
    public final Gson gson = AdStateStore.INSTANCE.getMapper();
}
